// Stand-in for the recorder's sliding OpenGL filter group (com.syteza.record.gpufilter.SlideGpuFilterGroup),
// a GPU renderer that does not run here: only its listener, told which filter is now in use.
package com.syteza.record.gpufilter;

import com.syteza.record.gpufilter.helper.MagicFilterType;

public class SlideGpuFilterGroup {

    public interface OnFilterChangeListener {
        void onFilterChange(MagicFilterType type);
    }
}
