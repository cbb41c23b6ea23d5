/*
 * The filter choices. Their declaration order is the order of the filter list, so adding or moving
 * a constant shifts the list positions.
 */
package com.syteza.record.gpufilter.helper;

/**
 * 可选的滤镜，NONE 为不加滤镜
 */
public enum MagicFilterType {
    NONE, WARM, COOL, ROMANCE, SAKURA, ANTIQUE, SKETCH
}
