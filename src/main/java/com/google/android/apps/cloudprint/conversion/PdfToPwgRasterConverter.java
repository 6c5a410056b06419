/*
 * Converts a PDF stream into PWG Raster output for a cloud print job. getPrintJobParameters first
 * fills a PrintJobParameters from the job ticket, falling back to the printer description and then
 * to fixed defaults, and those values configure a PwgRasterGenerator. The PDF is copied to a
 * temporary cache file because PdfRenderer needs a file descriptor. Each page is then rendered
 * into one reused white bitmap, in horizontal stripes when memory is short, through a matrix that
 * handles orientation, back-side flipping, fitting and margins. The generator is started before
 * any page header is encoded, and each page header comes before that page's bitmap rows.
 */
package com.google.android.apps.cloudprint.conversion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.util.Log;

import com.google.android.apps.cloudprint.data.cdd.Duplex;
import com.google.android.apps.cloudprint.data.cdd.Margins;
import com.google.android.apps.cloudprint.data.cdd.PrinterDescriptionSection;
import com.google.android.apps.cloudprint.data.cdd.PwgRasterConfig;
import com.google.android.apps.cloudprint.data.cjt.CloudJobTicket;
import com.google.android.apps.cloudprint.data.cjt.PrintTicketSection;
import com.google.android.apps.cloudprint.data.printframework.LengthConverter;
import com.google.android.apps.cloudprint.data.printframework.PrinterInfoFactory;
import com.google.android.apps.cloudprint.exceptions.InsufficientMemoryException;
import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;
import com.google.cloudprint.capabilities.Common;
import com.google.cloudprint.capabilities.Printer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Converts a PDF document to a PWG Raster stream.
 */
public class PdfToPwgRasterConverter {
    /**
     * Log tag for the matrix, memory and stripe-count debug lines and for warnings.
     */
    private static final String TAG = PdfToPwgRasterConverter.class.getCanonicalName();

    /**
     * Contains necessary information to convert from Pdf units to raster pixels.
     */
    protected static class PrintJobParameters {

        /**
         * Resolution used to turn microns into pixels; readDpi sets both values from the ticket,
         * then the printer default, then 300.
         */
        public int horizontalDpi;
        public int verticalDpi;
        /**
         * 1 when duplex printing is chosen, otherwise 0; tumble is 1 only for short-edge duplex.
         */
        public int duplex;
        public int tumble;
        /**
         * 1 for standard or custom color and 0 for every other type, as set by readColorMode.
         */
        public int colorMode;
        /**
         * Each is 1 or -1 as set by setDuplexParameters; they are the x and y scale factors for
         * back pages in constructTransformationMatrix and are also sent in back-page headers.
         */
        public int crossFeedTransformForBackside;
        public int feedTransformForBackside;

        // 1 for landscape, 0 for portrait.
        public int orientation;

        /**
         * Margins in microns; they stay at 0 when neither the ticket nor the printer default
         * supplies margins.
         */
        public int leftMarginMicrons;
        public int rightMarginMicrons;
        public int topMarginMicrons;
        public int bottomMarginMicrons;
        /**
         * Media size in microns; comparing width with height decides whether the media is
         * landscape-shaped.
         */
        public int widthMicrons;
        public int heightMicrons;

        /**
         * Calculate width in pixels.
         */
        public int getWidthPixels() {
            // Multiplies the resolution by the length in inches and truncates toward zero, so a
            // product of 2480.7 becomes 2480; the other pixel getters follow the same pattern on
            // their own axis.
            return (int) ((double) horizontalDpi * LengthConverter.micronsToInches(widthMicrons));
        }

        /**
         * Calculate height in pixels.
         */
        public int getHeightPixels() {
            return (int) ((double) verticalDpi * LengthConverter.micronsToInches(heightMicrons));
        }

        /**
         * Calculate left margin in pixels.
         */
        public int getLeftMarginPixels() {
            return (int) ((double) horizontalDpi
                    * LengthConverter.micronsToInches(leftMarginMicrons));
        }

        /**
         * Calculate top margin in pixels.
         */
        public int getTopMarginPixels() {
            return (int) ((double) verticalDpi
                    * LengthConverter.micronsToInches(topMarginMicrons));
        }

        /**
         * Calculate right margin in pixels.
         */
        public int getRightMarginPixels() {
            return (int) ((double) horizontalDpi
                    * LengthConverter.micronsToInches(rightMarginMicrons));
        }

        /**
         * Calculate bottom margin in pixels.
         */
        public int getBottomMarginPixels() {
            return (int) ((double) verticalDpi
                    * LengthConverter.micronsToInches(bottomMarginMicrons));
        }

        /**
         * Get width minus right and left margins in pixels.
         */
        public int getPrintableWidthPixels() {
            // Can be zero or negative when the margins cover the page width; the result feeds the
            // scale factor in constructTransformationMatrix.
            return getWidthPixels() - getLeftMarginPixels() - getRightMarginPixels();
        }

        /**
         * Get height minus top and bottom margins in pixels.
         */
        public int getPrintableHeightPixels() {
            return getHeightPixels() - getTopMarginPixels() - getBottomMarginPixels();
        }

        /**
         * True only for the value 1, which readOrientation stores for LANDSCAPE.
         */
        public boolean isLandscape() {
            return orientation == 1;
        }
    }

    /**
     * Builds the matrix that maps PDF page coordinates to pixels of the stripe bitmap whose top
     * edge sits at row dy of the printed page. The steps are applied in post order: center the
     * page on the origin, rotate when the requested orientation disagrees with the media shape,
     * mirror back sides, move back to positive coordinates, scale uniformly to the printable area,
     * shift up by dy, then shift by the margins.
     */
    static Matrix constructTransformationMatrix(PrintJobParameters printJobParameters,
                int pageWidth, int pageHeight, boolean isFrontSide, int dy) {
        Matrix matrix = new Matrix();

        // Centering first makes the rotation and the back-side scale pivot around the middle of
        // the page instead of its corner.
        matrix.postTranslate(-0.5f * pageWidth, -0.5f * pageHeight);

        if (printJobNeedsRotationForOrientation(printJobParameters)) {
            matrix.postRotate(90);
        }

        // A factor of -1 mirrors that axis about the center. With both factors at -1 the back page
        // is turned 180 degrees; with both at 1 it is unchanged.
        if (!isFrontSide) {
            matrix.postScale(printJobParameters.crossFeedTransformForBackside,
                    printJobParameters.feedTransformForBackside);
        }

        // After a 90 degree turn the page's extents are swapped, so the half-height goes on x and
        // the half-width on y to bring the corner back to the origin.
        if (printJobNeedsRotationForOrientation(printJobParameters)) {
            matrix.postTranslate(0.5f * pageHeight, 0.5f * pageWidth);
        } else {
            matrix.postTranslate(0.5f * pageWidth, 0.5f * pageHeight);
        }

        // The smaller of the two ratios keeps the whole page inside the printable area without
        // distortion. Example: an unrotated 612 by 792 page with 2400 by 3200 printable pixels
        // gives min(3.92, 4.04) = 3.92, leaving spare space at the bottom.
        float scaleFactor;
        if (printJobNeedsRotationForOrientation(printJobParameters)) {
            scaleFactor = Math.min(
                    (float) printJobParameters.getPrintableWidthPixels() / pageHeight,
                    (float) printJobParameters.getPrintableHeightPixels() / pageWidth);
        } else {
            scaleFactor = Math.min(
                    (float) printJobParameters.getPrintableWidthPixels() / pageWidth,
                    (float) printJobParameters.getPrintableHeightPixels() / pageHeight);
        }

        matrix.postScale(scaleFactor, scaleFactor);
        // Moving the content up by dy makes bitmap row 0 match page row dy, so each stripe shows
        // the next slice of the page; the margin shift that follows adds the same offset whichever
        // of the two translations comes first.
        matrix.postTranslate(0, -dy);
        matrix.postTranslate(printJobParameters.getLeftMarginPixels(),
                printJobParameters.getTopMarginPixels());
        Log.d(TAG, "Transformation Matrix:" + matrix.toShortString());
        return matrix;
    }

    /**
     * True when landscape is requested on media taller than it is wide, or portrait on media wider
     * than it is tall; square media is never rotated.
     */
    private static boolean printJobNeedsRotationForOrientation(
            PrintJobParameters printJobParameters) {
        return (printJobParameters.isLandscape()
                && printJobParameters.widthMicrons < printJobParameters.heightMicrons)
                || (!printJobParameters.isLandscape()
                && printJobParameters.widthMicrons > printJobParameters.heightMicrons);
    }

    /**
     * Reads a cloud job ticket and a printer description (in that priority order)
     * into print job parameters.
     */
    private PrintJobParameters getPrintJobParameters(
            Context context,
            CloudJobTicket ticket,
            PrinterDescriptionSection printerDescription) {
        PrintJobParameters printJobParameters = new PrintJobParameters();

        // Each read method takes its option from this ticket section first and looks at the
        // printer description only when the ticket lacks that option.
        PrintTicketSection printTicket = ticket.getPrinter();
        readDpi(printerDescription, printTicket, printJobParameters);
        readMediaSize(context, printerDescription, printTicket, printJobParameters);
        readColorMode(printerDescription, printTicket, printJobParameters);
        readOrientation(printerDescription, printTicket, printJobParameters);
        readDuplex(printerDescription, printTicket, printJobParameters);
        readMargins(printerDescription, printTicket, printJobParameters);

        return printJobParameters;
    }

    /**
     * Resolves the color type from the ticket, then the printer default, then standard monochrome;
     * only CUSTOM_COLOR and STANDARD_COLOR give colorMode 1.
     */
    private void readColorMode(PrinterDescriptionSection printerDescription,
                                      PrintTicketSection printTicket,
                                      PrintJobParameters printJobParameters) {
        Common.Color.Type typeFromTicket;
        if (printTicket.getColor() != null) {
            typeFromTicket = printTicket.getColor().getType();
        } else if ((printerDescription.getColor() != null)
                && (printerDescription.getColor().getDefaultOption() != null)) {
            typeFromTicket = printerDescription.getColor().getDefaultOption().getType();
        } else {
            typeFromTicket = Common.Color.Type.STANDARD_MONOCHROME;
        }

        switch (typeFromTicket) {
          case CUSTOM_COLOR:
          case STANDARD_COLOR:
              printJobParameters.colorMode = 1;
              break;
          default:
              printJobParameters.colorMode = 0;
        }
    }

    private void readDpi(PrinterDescriptionSection printerDescription,
                                PrintTicketSection printTicket,
                                PrintJobParameters printJobParameters) {
        if (printTicket.getDpi() != null) {
            printJobParameters.horizontalDpi = printTicket.getDpi().getHorizontalDpi();
            printJobParameters.verticalDpi = printTicket.getDpi().getVerticalDpi();
        } else if ((printerDescription.getDpi() != null)
                && (printerDescription.getDpi().getDefaultOption() != null)) {
            printJobParameters.horizontalDpi =
                    printerDescription.getDpi().getDefaultOption().getHorizontalDpi();
            printJobParameters.verticalDpi =
                    printerDescription.getDpi().getDefaultOption().getVerticalDpi();
        } else {
            printJobParameters.horizontalDpi = 300;  // Use a reasonable default
            printJobParameters.verticalDpi = 300;    // Use a reasonable default
        }
    }

    /**
     * How the back of a sheet is handled always comes from the printer's PWG raster config, or
     * from its default when the config is absent. The duplex type comes from the ticket, then the
     * printer default, then Duplex.DEFAULT_TYPE.
     */
    private void readDuplex(PrinterDescriptionSection printerDescription,
                                   PrintTicketSection printTicket,
                                   PrintJobParameters printJobParameters) {
        Printer.PwgRasterConfig.DocumentSheetBack documentSheetBack;
        if (printerDescription.getPwgRasterConfig() != null) {
            documentSheetBack = printerDescription.getPwgRasterConfig().getDocumentSheetBack();
        } else {
            documentSheetBack = PwgRasterConfig.DEFAULT_DOCUMENT_SHEET_BACK;
        }

        if (printTicket.getDuplex() != null) {
            setDuplexParameters(printTicket.getDuplex().getType(), documentSheetBack,
                    printJobParameters);

        } else if ((printerDescription.getDuplex() != null)
                && (printerDescription.getDuplex().getDefaultOption() != null)) {
            setDuplexParameters(printerDescription.getDuplex().getDefaultOption().getType(),
                    documentSheetBack, printJobParameters);
        } else {
            setDuplexParameters(Duplex.DEFAULT_TYPE, documentSheetBack, printJobParameters);
        }
    }

    /**
     * Margins are taken as a whole set from either the ticket or the printer default. When neither
     * has them the fields keep their initial 0, and the page is fitted to the full media.
     */
    private void readMargins(PrinterDescriptionSection printerDescription,
                                    PrintTicketSection printTicket,
                                    PrintJobParameters printJobParameters) {
        if (printTicket.getMargins() != null) {
            printJobParameters.topMarginMicrons = printTicket.getMargins().getTopMicrons();
            printJobParameters.leftMarginMicrons = printTicket.getMargins().getLeftMicrons();
            printJobParameters.rightMarginMicrons = printTicket.getMargins().getRightMicrons();
            printJobParameters.bottomMarginMicrons = printTicket.getMargins().getBottomMicrons();
        } else if (printerDescription.getMargins() != null) {
            Margins.Option marginsDefaultOption = printerDescription.getMargins()
                .getDefaultOption();
            if (marginsDefaultOption != null) {
                printJobParameters.topMarginMicrons = marginsDefaultOption.getTopMicrons();
                printJobParameters.leftMarginMicrons = marginsDefaultOption.getLeftMicrons();
                printJobParameters.rightMarginMicrons = marginsDefaultOption.getRightMicrons();
                printJobParameters.bottomMarginMicrons = marginsDefaultOption.getBottomMicrons();
            }
        }
    }

    /**
     * When neither the ticket nor the printer has a media size, the context's default media size
     * from PrinterInfoFactory is converted from mils to microns.
     */
    private void readMediaSize(Context context,
                                      PrinterDescriptionSection printerDescription,
                                      PrintTicketSection printTicket,
                                      PrintJobParameters printJobParameters) {
        if (printTicket.getMediaSize() != null) {
            printJobParameters.widthMicrons = printTicket.getMediaSize().getWidthMicrons();
            printJobParameters.heightMicrons = printTicket.getMediaSize().getHeightMicrons();

        } else if (printerDescription.getMediaSize() != null
                && printerDescription.getMediaSize().getDefaultOption() != null) {
            printJobParameters.widthMicrons =
                    printerDescription.getMediaSize().getDefaultOption().getWidthMicrons();
            printJobParameters.heightMicrons =
                    printerDescription.getMediaSize().getDefaultOption().getHeightMicrons();

        } else {
            PrintAttributes.MediaSize defaultMediaSize =
                    PrinterInfoFactory.getDefaultMediaSize(context);
            printJobParameters.widthMicrons =
                    LengthConverter.milsToMicrons(defaultMediaSize.getWidthMils());
            printJobParameters.heightMicrons =
                    LengthConverter.milsToMicrons(defaultMediaSize.getHeightMils());
        }
    }

    /**
     * Maps the duplex type and the printer's back-of-sheet handling onto the duplex and tumble
     * flags and the two back-side transforms. Example: SHORT_EDGE with FLIPPED gives duplex 1,
     * tumble 1, crossFeed -1 and feed 1, which mirrors back pages left to right. Any type other
     * than LONG_EDGE or SHORT_EDGE means simplex with identity transforms.
     */
    static void setDuplexParameters(Printer.Duplex.Type duplexType,
            Printer.PwgRasterConfig.DocumentSheetBack documentSheetBack,
            PrintJobParameters printJobParameters) {

        switch (duplexType) {
            case LONG_EDGE:
                printJobParameters.duplex = 1;
                printJobParameters.tumble = 0;
                switch (documentSheetBack) {
                    case NORMAL:
                    case MANUAL_TUMBLE:
                        printJobParameters.crossFeedTransformForBackside = 1;
                        printJobParameters.feedTransformForBackside = 1;
                        break;
                    case ROTATED:
                        printJobParameters.crossFeedTransformForBackside = -1;
                        printJobParameters.feedTransformForBackside = -1;
                        break;
                    case FLIPPED:
                        printJobParameters.crossFeedTransformForBackside = 1;
                        printJobParameters.feedTransformForBackside = -1;
                        break;
                }
                break;
            case SHORT_EDGE:
                printJobParameters.duplex = 1;
                printJobParameters.tumble = 1;
                switch (documentSheetBack) {
                    case NORMAL:
                    case ROTATED:
                        printJobParameters.crossFeedTransformForBackside = 1;
                        printJobParameters.feedTransformForBackside = 1;
                        break;
                    case MANUAL_TUMBLE:
                        printJobParameters.crossFeedTransformForBackside = -1;
                        printJobParameters.feedTransformForBackside = -1;
                        break;
                    case FLIPPED:
                        printJobParameters.crossFeedTransformForBackside = -1;
                        printJobParameters.feedTransformForBackside = 1;
                        break;
                }
                break;
            default:
                printJobParameters.duplex = 0;
                printJobParameters.tumble = 0;
                printJobParameters.crossFeedTransformForBackside = 1;
                printJobParameters.feedTransformForBackside = 1;
        }
    }

    /**
     * Reads the whole input into one byte array before writing it, so the entire PDF is held in
     * memory at once. The caller owns the returned file and must delete it.
     */
    private File writeDocumentToTempFile(InputStream pdfDocument, Context context)
            throws IOException {
        // Copy PDF data to a temporary file because PdfRenderer only works off file descriptors.
        File outputFilePdf = File.createTempFile("tempPdf-", ".pdf", context.getCacheDir());
        try (FileOutputStream outputStreamPdf = new FileOutputStream(outputFilePdf, false)) {
            byte[] byteArray = ByteStreams.toByteArray(pdfDocument);
            outputStreamPdf.write(byteArray);
        } catch (Throwable e) {
            // A document that could not be written whole leaves no file behind.
            outputFilePdf.delete();
            // Rethrowing the caught throwable keeps its type, because the try body can only throw
            // IOException or unchecked errors.
            throw e;
        }
        return outputFilePdf;
    }

    /**
     * Checks the inputs, resolves the parameters, copies the PDF to a temp file, and writes every
     * page to output as PWG raster. Once the temp file exists, it is deleted on every exit path.
     */
    public void pdfToPwgRaster(Context context, InputStream pdfDocument,
            OutputStream output, CloudJobTicket ticket, PrinterDescriptionSection capabilities)
            throws IOException, InsufficientMemoryException {

        Preconditions.checkNotNull(pdfDocument);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(ticket);
        Preconditions.checkNotNull(capabilities);

        // Read required print parameters from the cloud job ticket and printer description
        PrintJobParameters printJobParameters = getPrintJobParameters(context, ticket,
                capabilities);

        // Create PwgRasterGenerator for output of PWG file
        PwgRasterGenerator pwgRasterGenerator = new PwgRasterGenerator.Builder(output)
                .colorMode(printJobParameters.colorMode)
                .dpi(printJobParameters.horizontalDpi, printJobParameters.verticalDpi)
                .orientation(printJobParameters.orientation)
                .duplex(printJobParameters.duplex)
                .tumble(printJobParameters.tumble)
                .build();

        // PdfRenderer can only take a file input.
        File outputFilePdf = writeDocumentToTempFile(pdfDocument, context);

        // Open PDF file for PdfRenderer.
        ParcelFileDescriptor fileDescriptor = null;
        // On success the renderer owns the descriptor, and closing the renderer later releases it.
        // Only when construction fails is the descriptor closed and the file deleted here, and the
        // exception still propagates.
        PdfRenderer pdfRenderer = null;
        try {
            fileDescriptor =
                    ParcelFileDescriptor.open(outputFilePdf, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } finally {
            if (pdfRenderer == null) {
                if (fileDescriptor != null) {
                    try {
                        fileDescriptor.close();
                    } catch (IOException e) {
                        Log.w(TAG, e);
                    }
                }
                outputFilePdf.delete();
            }
        }
        PdfRenderer.Page page = null;


        // A single bitmap is allocated for the whole job and reused for every page and stripe. If
        // allocation throws InsufficientMemoryException, the finally block closes the renderer and
        // deletes the temp file before any PWG data has been started.
        try {
            // Create a bitmap that will be used for rendering the document.
            Bitmap bitmap = createBitmapForPdfRendering(printJobParameters.getWidthPixels(),
                    printJobParameters.getHeightPixels());

            // Construct the document and begin generation of the PWG file.
            pwgRasterGenerator.startGeneratingPwg();

            // Iterate over each page of the PDF.
            for (int pageIndex = 0; pageIndex < pdfRenderer.getPageCount(); pageIndex++) {
                // Open the page for rendering
                page = pdfRenderer.openPage(pageIndex);

                // Even indices are front sides and odd indices are back sides, so page 0 is a
                // front and page 1 a back. Back-side headers also carry the two transforms.
                boolean isFrontSide = (pageIndex & 1) == 0;
                if (isFrontSide) {
                    pwgRasterGenerator.encodePageHeader(printJobParameters.getWidthPixels(),
                            printJobParameters.getHeightPixels(), pdfRenderer.getPageCount());
                } else {
                    pwgRasterGenerator.encodePageHeader(printJobParameters.getWidthPixels(),
                            printJobParameters.getHeightPixels(), pdfRenderer.getPageCount(),
                            printJobParameters.crossFeedTransformForBackside,
                            printJobParameters.feedTransformForBackside);
                }

                // Vertical offset, in pixels, of the current stripe within the page.
                int dy = 0;
                // Each pass renders one stripe as tall as the bitmap. Example: 3300 page rows with
                // a 1650-row bitmap take two passes, at dy 0 and 1650; a 1100-row bitmap takes
                // three.
                while (dy < printJobParameters.getHeightPixels()) {
                    // The bitmap may be taller than the rest of the page, which means that we
                    // only work with a subrectangle of the bitmap as a raster surface that gets
                    // forwarded to the raster stream.
                    // Clear the bitmap before reusing it for the next stripe of the page.
                    Matrix matrix = constructTransformationMatrix(printJobParameters,
                            page.getWidth(), page.getHeight(), isFrontSide, dy);

                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null,
                            matrix, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);

                    // Encode the content with PWG raster.
                    int rowCount = Math.min(bitmap.getHeight(),
                            printJobParameters.getHeightPixels() - dy);
                    // rowCount trims the last stripe. With 3301 page rows and a 1651-row bitmap,
                    // the second pass encodes only 1650 rows, so the page never gets more rows
                    // than its header states.
                    pwgRasterGenerator.encodeBitmap(bitmap, rowCount);
                    dy += bitmap.getHeight();
                }
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next is opened. Setting it to null keeps the finally block from closing it a
                // second time.
                page.close();
                page = null;
            }
        } finally {
            // page is non-null here only when an exception interrupted a page, so it is closed
            // before the renderer it belongs to.
            if (page != null) {
                page.close();
            }
            pdfRenderer.close();
            outputFilePdf.delete();
        }
    }

    /**
     * Create a bitmap for rendering to. The bitmap height is chosen from
     * the memory currently available.
     * In situation when it is not possible to allocate enough memory
     * to create a bitmap for rendering the entire page, the page is
     * rendered in stripes, each the height of the bitmap, that get
     * forwarded to the raster stream.
     *
     * @param width - desired bitmap width
     * @param height - desired bitmap height
     * @return a bitmap for rendering
     * @throws InsufficientMemoryException if no bitmap could be allocated
     */
    private Bitmap createBitmapForPdfRendering(int width, int height)
            throws InsufficientMemoryException {
        // At most 20 stripes per page are allowed. 4 MiB of headroom is added to the bitmap size,
        // and only three quarters of the maximum heap counts as usable.
        final int MAX_STRIPES = 20;
        final int BUFFER_BYTES = 4 * 1024 * 1024;
        final double HEAP_FRACTION = 0.75;
        long availableBytes;

        // ARGB_8888 uses 4 bytes per pixel. Example: 2550 by 3300 pixels needs 33,660,000 bytes,
        // plus 4,194,304 of headroom, for 37,854,304 in total.
        long byteCount = width * height * 4 + BUFFER_BYTES;

        Runtime runtime = Runtime.getRuntime();
        long memUsed = runtime.totalMemory() - runtime.freeMemory();
        // The usable share of the maximum heap minus the memory already in use; this can be zero
        // or negative.
        availableBytes = (long) (runtime.maxMemory() * HEAP_FRACTION) - memUsed;
        Log.d(TAG, String.format(
          "Runtime memory info: free =  %d, max = %d, total = %d, avail = %d",
          runtime.freeMemory(), runtime.maxMemory(), runtime.totalMemory(), availableBytes));

        if (availableBytes <= 0) {
            throw new InsufficientMemoryException("Not enough memory to create a bitmap.");
        }

        // Example: 37,854,304 bytes needed with 15,000,000 available gives ceil(2.52) = 3 stripes.
        int numOfStripes = 1;
        if (availableBytes <= byteCount) {
            numOfStripes = (int) Math.ceil((double) byteCount / (double) availableBytes);
        }
        if (numOfStripes > MAX_STRIPES) {
            throw new InsufficientMemoryException("Number of stripes needed by current "
                    + "memory situation exceeds the max number of stripes allowed.");
        }

        OutOfMemoryError cause = null;
        // Each attempt doubles the count before allocating, capped at MAX_STRIPES, so the example
        // above tries 6, then 12, then 20 stripes, with bitmap heights of 550, 275 and 165 rows
        // for a 3300-row page. An OutOfMemoryError triggers a garbage collection request and a
        // retry with a shorter bitmap. A failure at 20 stripes ends the loop.
        do {
            numOfStripes *= 2;
            numOfStripes = Math.min(numOfStripes, MAX_STRIPES);

            try {
                Bitmap bitmap = Bitmap.createBitmap(width,
                        (int) Math.ceil((double) height / (double) numOfStripes),
                        Bitmap.Config.ARGB_8888);
                Log.d(TAG, "Number of stripes during pdf to pwg conversion " + "= " + numOfStripes);
                return bitmap;
            } catch (OutOfMemoryError oom) {
                System.gc();
                Log.w(TAG, oom);
                cause = oom;
            }
        } while (numOfStripes < MAX_STRIPES);
        // Reached only after the allocation at MAX_STRIPES has failed, so cause holds the last
        // OutOfMemoryError.
        throw new InsufficientMemoryException(cause);
    }

    /**
     * Compares enum names as strings. An orientation missing from both the ticket and the printer
     * default, or any type other than LANDSCAPE, gives portrait (0).
     */
    private void readOrientation(PrinterDescriptionSection printerDescription,
                                        PrintTicketSection printTicket,
                                        PrintJobParameters printJobParameters) {
        String orientation = null;

        if (printTicket.getPageOrientation() != null) {
            orientation = printTicket.getPageOrientation().getType().name();
        } else if (printerDescription.getPageOrientation() != null
                && printerDescription.getPageOrientation().getDefaultOption() != null) {
            orientation = printerDescription.getPageOrientation().getDefaultOption().getType()
                .name();
        }

        if (Printer.PageOrientation.Type.LANDSCAPE.name().equals(orientation)) {
            printJobParameters.orientation = 1;
        } else {
            printJobParameters.orientation = 0;
        }
    }
}
