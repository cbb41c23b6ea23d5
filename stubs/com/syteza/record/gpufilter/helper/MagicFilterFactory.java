// Stand-in for the recorder's filter factory (com.syteza.record.gpufilter.helper.MagicFilterFactory):
// the shader filters are GPU renderers that do not run here; NONE has no filter (null), every other
// type gets the plain GPUImageFilter stand-in.
package com.syteza.record.gpufilter.helper;

import com.syteza.record.gpufilter.basefilter.GPUImageFilter;

public class MagicFilterFactory {

    public static GPUImageFilter initFilters(MagicFilterType type) {
        return type == null || type == MagicFilterType.NONE ? null : new GPUImageFilter();
    }
}
