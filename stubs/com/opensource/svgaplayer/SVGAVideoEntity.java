// Stand-in for the SVGA animation player (com.opensource.svgaplayer.SVGAVideoEntity), not served
// on Maven Central. A plain stand-in: the loaded animation file is kept as bytes, not parsed.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final String name;
    private final byte[] data;

    public SVGAVideoEntity(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }
}
