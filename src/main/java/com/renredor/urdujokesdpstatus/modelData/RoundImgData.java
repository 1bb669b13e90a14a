package com.renredor.urdujokesdpstatus.modelData;

/**
 * Kept by CategoryAdapter for a rounded category image; nothing reads from it yet.
 */
public class RoundImgData {
}
