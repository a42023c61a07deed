/*
 * Static helpers that set an ImageDecoder's allocator or low-RAM memory policy, plus a cast check
 * for decode sources.
 */
package com.shop.pelmetix.utils;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderHelper {

    /**
     * The cast is the whole effect: it throws ClassCastException unless source is an
     * ImageDecoder.Source.
     */
    public static void checkSource(Object source) { ImageDecoder.Source check = (ImageDecoder.Source) source; }
    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
    public static void useLowRamMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
