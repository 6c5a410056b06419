/*
 * Stand-in for Android's PdfRenderer, the host's PDF renderer, whose native part doesn't run under
 * Robolectric: a Robolectric shadow that hands page count, page size and rendering on to PDFBox.
 * Registered in src/test/resources/robolectric.properties.
 */
package stubs.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer realRenderer;
    PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Like the real renderer, this one owns the descriptor and closes it.
        InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(input);
        try {
            document = Loader.loadPDF(in.readAllBytes());
        } finally {
            in.close();
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= getPageCount()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return Shadow.newInstance(PdfRenderer.Page.class,
                new Class<?>[] {PdfRenderer.class, int.class},
                new Object[] {realRenderer, index});
    }

    @Implementation
    protected void close() {
        try {
            document.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
