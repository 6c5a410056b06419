package com.google.android.apps.cloudprint.conversion;

import android.graphics.Bitmap;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * PWG Raster Generator.
 * <p/>
 * The PWG Raster Generator encodes bitmaps as PWG raster data and writes them,
 * page by page, to the specified output stream.
 * <p/>
 * Please note that this class is NOT thread-safe, as it has member state, so
 * clients need to prevent concurrent access. Also very little error checking
 * is done.
 */
public class PwgRasterGenerator {
    /**
     * OutputBuffer is used to limit how many write() calls are done.
     */
    private final static int OUTPUT_BUFFER_MAX_LENGTH = 1024 * 1024;

    /**
     * OutputStream to keep appending data to
     */
    private final OutputStream output;

    /**
     * DPI
     */
    private final int dpiHorizontal;
    private final int dpiVertical;

    /**
     * Color related members
     */
    private final int bitsPerColor;
    private final int bitsPerPixel;
    private final int colorSpace;
    private final int numOfColors;

    /*
     * Options
     */
    private final int duplex;
    private final int orientation;
    private final int tumble;

    /*
     * Misc members
     */
    private byte[] outputBuffer;
    /**
     * Number of bytes waiting in outputBuffer; each flush resets it to 0.
     */
    private int outputBufferTracker = 0;

    public PwgRasterGenerator(Builder builder) {
        output = builder.outputStream;

        /**
         * We need to distinguish between color and monochrome PWG.
         */
        switch (builder.colorMode) {
            // Only 0 selects monochrome; any other colorMode value produces three-channel color
            // output.
            case 0:
                // Monochrome
                bitsPerColor = 8;
                colorSpace = 18;
                numOfColors = 1;
                break;
            default:
                // Color
                bitsPerColor = 8;
                colorSpace = 19;
                numOfColors = 3;
                break;
        }
        // 8 bits per pixel for monochrome, 8*3 = 24 for color.
        bitsPerPixel = bitsPerColor * numOfColors;

        dpiHorizontal = builder.dpiHorizontal;
        dpiVertical = builder.dpiVertical;

        orientation = builder.orientation;
        duplex = builder.duplex;
        tumble = builder.tumble;
    }

    /**
     * Alpha is ignored. Gray uses weights summing to 10000, so the result stays in 0..255. Pure
     * red gives 255*2126/10000 = 54 and white gives 255.
     */
    private void encodePixel(int argbPixel) throws IOException {
        if (numOfColors == 1) {
            // Grayscale
            final int red = ((argbPixel >> 16) & 0xFF) * 2126;
            final int green = ((argbPixel >> 8) & 0xFF) * 7152;
            final int blue = (argbPixel & 0xFF) * 722;
            final int luminance = (red + green + blue) / 10000;

            writeToOutputBuffer(luminance);
        } else {
            // RGB
            writeToOutputBuffer(((argbPixel >> 16) & 0xFF));
            writeToOutputBuffer(((argbPixel >> 8) & 0xFF));
            writeToOutputBuffer(((argbPixel) & 0xFF));
        }
    }

    /**
     * Writes only the pending bytes. Valid only while encodeBitmap has allocated outputBuffer.
     */
    private void flushOutputBuffer() throws IOException {
        output.write(outputBuffer, 0, outputBufferTracker);
        outputBufferTracker = 0;
    }

    /**
     * Assume the string fits into the field. Also assume there is space before
     * the next field. So no padding.
     */
    private void setString(byte[] data, int offset, String string) {
        // Uses the platform default charset. Header bytes after the string keep their zero value.
        final byte[] strBytes = string.getBytes();
        System.arraycopy(strBytes, 0, data, offset, strBytes.length);
    }

    /**
     * Set an unsigned integer in big-endian order.
     * <p>
     * The most significant byte is written first.
     */
    private void setUnsignedInteger(byte[] data, int offset, long uint) {
        // Only the low 32 bits are kept, so 300 becomes 00 00 01 2C.
        data[offset] = (byte) ((uint >> 24) & 0xff);
        data[offset + 1] = (byte) ((uint >> 16) & 0xff);
        data[offset + 2] = (byte) ((uint >> 8) & 0xff);
        data[offset + 3] = (byte) ((uint) & 0xff);
    }

    /**
     * The cast keeps only the low 8 bits; callers pass values in 0..255.
     */
    private void writeToOutputBuffer(int output) throws IOException {
        // Flushes one byte before the buffer is full, so at most OUTPUT_BUFFER_MAX_LENGTH - 1
        // bytes go out per write call.
        if (outputBufferTracker + 1 >= OUTPUT_BUFFER_MAX_LENGTH) {
            flushOutputBuffer();
        }
        outputBuffer[outputBufferTracker] = (byte) output;
        ++outputBufferTracker;
    }

    /**
     * Turns a bitmap into PWG Raster Data and writes it the specified output
     * stream. Before invoking, make sure the page header is already encoded.
     *
     * @param bitmap A bitmap image.
     * @param stopRow The number of rows to encode.
     * @throws IOException If writing to the output stream fails.
     */
    public void encodeBitmap(Bitmap bitmap, int stopRow) throws IOException {
        // Group size is capped at 256 so that the stored count minus one fits in a byte.
        final int repeatCountMax = 256;
        /*
         * Set up output buffer
         */
        outputBuffer = new byte[OUTPUT_BUFFER_MAX_LENGTH];

        /*
         * Need two arrays, so they can be compared back to back
         */
        int[] rowPixels = new int[bitmap.getWidth()];
        // rowPixels stays the reference row for the whole group; this array is refilled for each
        // candidate row.
        int[] comparisonRowPixels = new int[bitmap.getWidth()];

        int row = 0;

        while (row < stopRow) {
            getPixelsInRow(rowPixels, bitmap, row);
            /* Start row encoding */
            int repeatCount = 1;
            ++row;

            // Candidate rows are compared only with the first row of the group. A non-matching row
            // becomes the next group's first row.
            while (repeatCount < repeatCountMax && row < stopRow) {
                getPixelsInRow(comparisonRowPixels, bitmap, row);
                if (Arrays.equals(comparisonRowPixels, rowPixels)) {
                    ++repeatCount;
                    ++row;
                } else {
                    break;
                }
            }
            /* Repeat count of 1 is 0 */
            --repeatCount;
            // Three identical rows followed by a different one give a repeat byte of 2.
            writeToOutputBuffer(repeatCount);
            encodeRow(rowPixels);
        }
        /*
         * Make sure everything has been written
         */
        flushOutputBuffer();
        // The buffer is dropped after each bitmap, so pixel writes only work inside encodeBitmap.
        outputBuffer = null;
    }

    /**
     * Sets both back-side transforms to 1.
     */
    public void encodePageHeader(int pageWidth, int pageHeight, int totalPageCount) throws IOException {
        encodePageHeader(pageWidth, pageHeight, totalPageCount, 1, 1);
    }

    /**
     * Reads exactly one full-width row. The buffer must hold at least bitmap.getWidth() ints.
     */
    void getPixelsInRow(int[] comparisonRowBuffer, Bitmap bitmap, int row) {
        bitmap.getPixels(comparisonRowBuffer, 0, bitmap.getWidth(), 0, row, bitmap.getWidth(), 1);
    }

    /**
     * Start the generation process
     */
    public void startGeneratingPwg() throws IOException {
        // Written once per stream, before the first page header. Each page is then a header
        // followed by its bitmap.
        output.write("RaS2".getBytes());
    }

    /**
     * A run of n equal pixels (2..128) is written as n-1 and then one pixel. n differing pixels
     * are written as 257-n and then the pixels. A single pixel gives 256, which truncates to 0 and
     * so reads as a run of one.
     */
    private void encodeRow(int[] rowPixels) throws IOException {
        // The cap keeps run bytes in 1..127 and literal bytes in 129..256.
        final int MAX_REPEAT_COUNT = 128;
        int pos = 0;
        while (pos < rowPixels.length) {
            int repeatSequenceLength = getPixelSequenceLength(rowPixels, pos, true,
                    MAX_REPEAT_COUNT);
            if (repeatSequenceLength > 1) {
                /*
                 * A repeating sequence always starts a new sequence
                 */
                writeToOutputBuffer(repeatSequenceLength - 1);
                encodePixel(rowPixels[pos]);
                pos += repeatSequenceLength;
            } else {
                /*
                 * A non-repeating sequence's length is written as 257 minus
                 * the number of pixels, followed by the pixels themselves.
                 */
                int nonrepeatSequenceLength = getPixelSequenceLength(rowPixels, pos, false,
                        MAX_REPEAT_COUNT);
                /*
                 * If the last pixel of the sequence starts a run of repeated
                 * pixels, leave it for the next repeating sequence.
                 */
                int nextPos = pos + nonrepeatSequenceLength;
                // For A B C C, the literal scan returns 3 (A B C). The last C matches its
                // neighbour, so the count drops to 2 and C C becomes a run.
                if (nextPos < rowPixels.length
                        && rowPixels[nextPos] == rowPixels[(nextPos - 1)]) {
                    --nonrepeatSequenceLength;
                }
                writeToOutputBuffer(257 - nonrepeatSequenceLength);
                while (nonrepeatSequenceLength > 0) {
                    encodePixel(rowPixels[pos]);
                    --nonrepeatSequenceLength;
                    ++pos;
                }

            }
        }
    }

    /**
     * Get length of similar pixels that start at pos, capped at max; any
     * further pixels start a new sequence.
     */
    private int getPixelSequenceLength(int[] rowPixels, int pos, boolean matching, int max) {
        // With matching true, counts neighbours that are equal; with false, counts neighbours that
        // differ. The result is always at least 1 and at most max.
        int length = 1;
        int comparePos = pos + 1;
        while (comparePos < rowPixels.length
                && (rowPixels[comparePos] == rowPixels[comparePos - 1]) == matching) {
            ++length;
            ++comparePos;
        }
        return length < max ? length : max;
    }

    /**
     * Encode Page Header.
     * <p/>
     * All fields in the header have a fixed offset and size relative to the
     * start of the header and are written in big-endian order.
     */
    public void encodePageHeader(int paperWidth, int paperHeight, int totalPageCount,
            int crossFeedTransform, int feedTransform) throws IOException {
        // Fixed-size header; every field not set below stays zero.
        final int PAGE_HEADER_LENGTH = 1796;
        byte[] raster = new byte[PAGE_HEADER_LENGTH];
        setString(raster, 0, "PwgRaster");
        // These come from the builder dpi, separate from the transforms written at 456
        // and 460.
        setUnsignedInteger(raster, 276, dpiHorizontal); // HWResolution[0]
        setUnsignedInteger(raster, 280, dpiVertical); // HWResolution[1]

        setUnsignedInteger(raster, 372, paperWidth);
        setUnsignedInteger(raster, 376, paperHeight);
        setUnsignedInteger(raster, 384, bitsPerColor); // BitsPerColor
        setUnsignedInteger(raster, 388, bitsPerPixel); // BitsPerPixel
        // Rounds up to whole bytes: a color page 2550 pixels wide gives 24*2550/8 = 7650.
        setUnsignedInteger(raster, 392, (bitsPerPixel * paperWidth + 7) / 8); // BytesPerLine

        setUnsignedInteger(raster, 396, 0L); // ColorOrder

        setUnsignedInteger(raster, 400, colorSpace); // ColorSpace

        setUnsignedInteger(raster, 420, numOfColors); // cupsNumColors
        setUnsignedInteger(raster, 452, totalPageCount); // TotalPageCount
        setUnsignedInteger(raster, 344, orientation); // Orientation
        setUnsignedInteger(raster, 272, duplex);
        setUnsignedInteger(raster, 368, tumble);

        setUnsignedInteger(raster, 456, crossFeedTransform); // CrossFeedTransform
        setUnsignedInteger(raster, 460, feedTransform); // FeedTransform

        /**
         * Although we are creating 1796 bytes worth of data in the byte array,
         * most of it is zero.
         */
        output.write(raster);
    }

    /**
     * Defaults are grayscale, 300x300 dpi, and orientation, duplex and tumble 0.
     */
    public static class Builder {
        OutputStream outputStream;
        int colorMode = 0; // grayscale
        int dpiVertical = 300;
        int dpiHorizontal = 300;
        int orientation = 0;
        int duplex = 0;
        int tumble = 0;

        public Builder(OutputStream outputStream) {
            // A null stream is rejected here rather than at write time.
            this.outputStream = Preconditions.checkNotNull(outputStream);
        }

        public PwgRasterGenerator build() {
            return new PwgRasterGenerator(this);
        }

        public Builder colorMode(int colorMode) {
            this.colorMode = colorMode;
            return this;
        }

        public Builder dpi(int horizontal, int vertical) {
            this.dpiVertical = vertical;
            this.dpiHorizontal = horizontal;
            return this;
        }

        public Builder duplex(int duplex) {
            this.duplex = duplex;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder tumble(int tumble) {
            this.tumble = tumble;
            return this;
        }
    }
}
