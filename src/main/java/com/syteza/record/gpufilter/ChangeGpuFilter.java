/*
 * Renders an input texture through a chosen GPU image filter into an offscreen framebuffer
 * texture, which callers read through getOutputTexture. A type set with setFilterType takes effect
 * on the next onDrawFrame. That frame is still drawn with the old filter, and then a filter for
 * the new type is built, initialized and sized. The previous filter is kept until the following
 * switch. Callers must run init and onSizeChanged before drawing.
 */
package com.syteza.record.gpufilter;

import android.opengl.GLES20;

import com.syteza.record.gpufilter.basefilter.GPUImageFilter;
import com.syteza.record.gpufilter.helper.MagicFilterFactory;
import com.syteza.record.gpufilter.helper.MagicFilterType;
import com.syteza.record.utils.EasyGlUtils;

public class ChangeGpuFilter {

	public int width;
	public int height;
	public MagicFilterType lastType;
	public MagicFilterType curType = MagicFilterType.WARM;
	public GPUImageFilter curFilter;
	public GPUImageFilter lastFilter;
	public int[] fFrame = new int[1];
	public int[] fTexture = new int[1];

	public ChangeGpuFilter(){
		initFilter(curType);
	}

	private void drawSlide(int textureId){
		GLES20.glViewport(0,0,width,height);
		GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
		GLES20.glScissor(0,0,width-0,height);
		curFilter.onDrawFrame(textureId);
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
	}

	private GPUImageFilter getFilter(MagicFilterType type){
		GPUImageFilter filter = MagicFilterFactory.initFilters(type);
		// Falls back to a plain GPUImageFilter when the factory yields nothing for this type, so
		// curFilter is never null.
		if(filter == null){
			filter = new GPUImageFilter();
		}
		return filter;
	}

	private void initFilter(MagicFilterType type){
		curFilter = getFilter(type);
	}

	private void onDrawSlide(int textureId){
		drawSlide(textureId);
		reCreateFilter();
	}

	private void onFilterSizeChanged(int _width,int _height){
		curFilter.onInputSizeChanged(_width,_height);
		curFilter.onDisplaySizeChanged(_width,_height);
	}

	// Keeps the current filter as the last one and builds a new one for curType.
	private void reCreateFilter(){
		// Only one retired filter is held, so the one retired at the previous switch is freed
		// here.
		if(lastFilter != null){
			lastFilter.destroy();
		}
		lastFilter = curFilter;
		GPUImageFilter filter = getFilter(curType);
		filter.init();
		filter.onDisplaySizeChanged(width,height);
		filter.onInputSizeChanged(width,height);
		curFilter = filter;
		lastType = curType;
	}

	public void destroy(){
		if(curFilter != null){
			curFilter.destroy();
		}
		if(lastFilter != null){
			lastFilter.destroy();
		}
	}

	public int getOutputTexture(){
		return fTexture[0];
	}

	public void init(){
		curFilter.init();
	}

	public void onDrawFrame(int textureId){
		EasyGlUtils.bindFrameTexture(fFrame[0],fTexture[0]);
		// lastType starts null, so the first frame also takes the rebuild path and replaces the
		// filter built in the constructor.
		if(curType == lastType){
			curFilter.onDrawFrame(textureId);
		}else{
			onDrawSlide(textureId);
		}
		EasyGlUtils.unBindFrameBuffer();
	}

	public void onSizeChanged(int _width,int _height){
		width = _width;
		height = _height;
		// Allocates the framebuffer and its colour texture at the new size.
		GLES20.glGenFramebuffers(1,fFrame,0);
		EasyGlUtils.genTexturesWithParameter(1,fTexture,0,GLES20.GL_RGBA,width,height);
		onFilterSizeChanged(width,height);
	}


	public void setFilterType(MagicFilterType type){
		curType = type;
	}
}
