/*
 * Decodes the image named in the intent once and gives the bitmap to CropView, which places the
 * largest centred frame of the asked ratio, in image pixels. Every draw recomputes the fit scale
 * and offsets and keeps them in the view. The touch code divides finger movement by that scale, so
 * drags only work after a first draw. Save cuts the bitmap along the same rectangle, with no
 * conversion back.
 */
package com.belviTec.HimeshReshammiya.Utility.CropUtills;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belviTec.HimeshReshammiya.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image at "image-path" with a crop frame of aspectX:aspectY, as big as the image
 * allows, that the user drags into place. Save writes the cropped image back over image-path and
 * returns RESULT_OK; back (or an unreadable image) returns RESULT_CANCELED.
 */
public class CropImage extends AppCompatActivity {

    String image_path;
    Bitmap bitmap;
    CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        image_path = getIntent().getStringExtra("image-path");
        bitmap = BitmapFactory.decodeFile(image_path);
        // Finishing and returning here keeps setImage and Save from ever seeing a null bitmap.
        if (bitmap == null) {
            finish();
            return;
        }
        cropView = (CropView) findViewById(R.id.crop_view);
        cropView.setImage(bitmap, getIntent().getIntExtra("aspectX", 1), getIntent().getIntExtra("aspectY", 1));
        findViewById(R.id.tv_crop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Save();
            }
        });
        findViewById(R.id.tv_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void Save() {
        Rect crop = cropView.crop;
        Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        try {
            // The cropped JPEG, at quality 90, replaces the file it was read from; if writing
            // throws, no result is set and the caller gets RESULT_CANCELED.
            FileOutputStream out = new FileOutputStream(image_path);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * The image fitted into the view, dimmed outside the crop frame. crop is in image pixels.
     */
    public static class CropView extends View {
        Bitmap bitmap;
        Rect crop;
        Paint paint = new Paint();
        float scale, left, top, lastX, lastY;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void setImage(Bitmap bitmap, int aspectX, int aspectY) {
            this.bitmap = bitmap;
            int w = bitmap.getWidth();
            // Tries the full width first: a 1000x600 image at 1:1 gives h 1000, too tall, so the
            // branch sets h to 600 and w to 600; integer division can leave the frame a pixel off
            // the exact ratio.
            int h = w * aspectY / aspectX;
            if (h > bitmap.getHeight()) {
                h = bitmap.getHeight();
                w = h * aspectX / aspectY;
            }
            // Centres the frame: in that example x is (1000-600)/2 = 200 and y is 0, giving crop
            // (200, 0, 800, 600).
            int x = (bitmap.getWidth() - w) / 2;
            int y = (bitmap.getHeight() - h) / 2;
            crop = new Rect(x, y, x + w, y + h);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            // The whole image is fitted, aspect kept, and centred: a 500x800 view and the 1000x600
            // image give scale 0.5, left 0 and top 250.
            scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            left = (getWidth() - bitmap.getWidth() * scale) / 2;
            top = (getHeight() - bitmap.getHeight() * scale) / 2;
            canvas.save();
            canvas.translate(left, top);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            // Four translucent bands cover the image outside the frame without overlapping: full
            // width above and below, and side strips only between crop.top and crop.bottom.
            canvas.drawRect(0, 0, bitmap.getWidth(), crop.top, paint);
            canvas.drawRect(0, crop.bottom, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
            canvas.drawRect(crop.right, crop.top, bitmap.getWidth(), crop.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            // The canvas is scaled, so dividing by scale keeps the outline 2 screen pixels wide.
            paint.setStrokeWidth(2 / scale);
            paint.setColor(Color.WHITE);
            canvas.drawRect(crop, paint);
            canvas.restore();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // scale stays 0 until the first draw, and the move code divides by it.
            if (bitmap == null || scale == 0) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // The frame follows the finger but stays inside the image.
                int dx = Math.round((event.getX() - lastX) / scale);
                int dy = Math.round((event.getY() - lastY) / scale);
                // With crop (200, 0, 800, 600) in a 1000x600 image, dx is held within -200..200
                // and dy to 0; at scale 0.5 a 10-pixel finger move becomes 20 image pixels.
                dx = Math.max(-crop.left, Math.min(dx, bitmap.getWidth() - crop.right));
                dy = Math.max(-crop.top, Math.min(dy, bitmap.getHeight() - crop.bottom));
                crop.offset(dx, dy);
                invalidate();
            }
            // The point is stored on every event, the down included, so the first move measures
            // from where the finger landed; returning true claims the gesture so the moves arrive.
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
