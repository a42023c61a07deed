package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Stands in for uCrop's UCropActivity (com.yalantis:ucrop), whose only served build, 2.2.0, is
// built on the old Android support library, which isn't served, so it can't load. It shows no
// cropping screen: it reads the picture at InputUri, scales it down to fit MaxSizeX by MaxSizeY
// keeping its aspect, writes it to OutputUri in the compression format and quality the options
// give, and returns RESULT_OK with OutputUri, as uCrop does. A picture it can't read or write
// returns uCrop's RESULT_ERROR (96) with the cause under Error.
public class UCropActivity extends Activity {

    public static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri input = request.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri output = request.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) throw new IOException("Can't read " + input);
            int maxX = request.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
            int maxY = request.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);
            float scale = 1f;
            if (maxX > 0) scale = Math.min(scale, maxX / (float) bitmap.getWidth());
            if (maxY > 0) scale = Math.min(scale, maxY / (float) bitmap.getHeight());
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            String format = request.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
            int quality = request.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (!bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), quality, out)) {
                    throw new IOException("Can't write " + output);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        } catch (Exception | OutOfMemoryError e) {
            setResult(RESULT_ERROR, new Intent().putExtra("com.yalantis.ucrop.Error", e));
        }
        finish();
    }
}
