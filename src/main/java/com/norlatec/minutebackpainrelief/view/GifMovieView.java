package com.norlatec.minutebackpainrelief.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource with Movie, scaled into the view; pausing holds the current frame.
 */
public class GifMovieView extends View {
    private Movie movie;
    private long movieStart;
    private int movieTime;
    private boolean paused;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        InputStream stream = getResources().openRawResource(resId);
        movie = Movie.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException e) {
        }
        movieTime = 0;
        movieStart = SystemClock.uptimeMillis();
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Playing goes on from the frame that was shown when it paused.
        movieStart = SystemClock.uptimeMillis() - movieTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null)
            return;
        int duration = Math.max(movie.duration(), 1);
        if (!paused)
            movieTime = (int) ((SystemClock.uptimeMillis() - movieStart) % duration);
        movie.setTime(movieTime);
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2, (getHeight() - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused)
            invalidate();
    }
}
