/*
 * Runnable that turns the share URI into a QR image with ZXing and shows it on HomeQRCodeActivity,
 * then calls loadContent. An encoding failure goes to showError instead. It sets a view's image,
 * so it has to run on the UI thread.
 */
package com.dradafen.iot.view.home;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws the home's share code as a QR image and shows it.
 */
class ShowQrCodeRunnable implements Runnable {
    final HomeQRCodeActivity activity;
    final String uri;

    ShowQrCodeRunnable(HomeQRCodeActivity activity, String uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        try {
            // 400 by 400 is the requested size; the real size is read back from the matrix below
            // instead of being assumed.
            BitMatrix matrix = new QRCodeWriter().encode(uri, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: with width 400, module (x 3, y 2) lands at index 2 * 400 + 3
                    // = 803; set modules are black, the rest white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            activity.mItemQrcode.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
            activity.loadContent();
        } catch (WriterException e) {
            // A null code plus the encoder's message is shown, and loadContent is not called.
            activity.showError(null, e.getMessage());
        }
    }
}
