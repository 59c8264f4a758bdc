// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), which no registry here serves:
// a View that renders the chosen page of a PDF file with the platform's android.graphics.pdf.PdfRenderer,
// scaled to the view's width. Only the configurator calls the project makes are kept.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private Bitmap page;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Renders one page (0-based, clamped to the document) at the view's width. */
    void render(File file, int pageIndex) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int index = Math.max(0, Math.min(pageIndex, renderer.getPageCount() - 1));
            try (PdfRenderer.Page p = renderer.openPage(index)) {
                int width = getWidth() > 0 ? getWidth() : p.getWidth();
                int height = Math.max(1, width * p.getHeight() / Math.max(1, p.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page = bitmap;
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // a file that is no PDF, or a platform without the renderer (Robolectric's): nothing drawn
            page = null;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page != null) {
            canvas.drawBitmap(page, 0, 0, null);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public void load() {
            render(file, defaultPage);
        }
    }
}
