/*
 * Shows decoded video frames on an OpenGL ES 2.0 texture view, and falls back to a default bitmap
 * or a plain clear color when there is no video. Each incoming frame is handed to the GL thread,
 * which copies the pixels into a reused RGB_565 bitmap, recomputes the draw rectangle when the
 * decoded or display size changes, and requests a render. onDrawFrame reads the same fields: it
 * clears to defColor, then draws either the default bitmap or the video bitmap at mDrawLeft,
 * mDrawTop, mDrawWidth and mDrawHeight. The draw rectangle depends on the surface size set in
 * onSurfaceChanged, so it is rebuilt from both paths.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.gensee.GPUImage.GLTextureView;
import com.gensee.canvasgl.CanvasGL;
import com.gensee.canvasgl.ICanvasGL;
import com.gensee.canvasgl.ICanvasGL.BitmapMatrix;
import com.gensee.media.IVideoIndication;
import com.gensee.media.VideoData;
import com.gensee.utils.GenseeLog;

import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * gensee 默认视频显示VIEW
 * 为加强性能，默认显示需要调用{@link #renderDrawble(Bitmap, boolean)}函数
 */
public class GSGLVideoViewEx extends GLTextureView implements
		GLTextureView.Renderer, IVideoIndication {
	private static final String TAG = "GSGLVideoView";

	private int defColor = Color.BLACK;

	private boolean isFillXY;
	private boolean isNeedRenderDefaultBitmap;
	/**
	 * 如果使用默认图片，需要赋值的变量
	 */
	private SoftReference<Bitmap> defBitmapRef;

	private int mWidth;
	private int mHeight;

	/**
	 * Size of the decoded buffer that videoBit holds; the bitmap is only reallocated when these
	 * change.
	 */
	private int mH264Width, mH264Height;

	/**
	 * Video rectangle in surface pixels, taken from videoMatrix by updateVideoMatrix and read by
	 * onDrawFrame.
	 */
	private int mDrawLeft, mDrawTop, mDrawWidth, mDrawHeight;

	/**
	 * Display size of the video, which can differ from the decoded size; scaling maps the decoded
	 * size onto it.
	 */
	private int mVideoWidth;
	private int mVideoHeight;
	private BitmapMatrix matrix;
	private Matrix videoMatrix;

	private IVideoIndication.RenderMode renderMode = IVideoIndication.RenderMode.RM_ADPT_XY;

	protected CanvasGL mCanvas;
	private SoftReference<Bitmap> videoBit;
	private byte data[];

	private boolean isDestroyed;

	private int receiveCount;
	private int frameCount;
	private long lastTime;
	private static final Object LOCK = new Object();

	/**
	 * 设置默认界面
	 *
	 * @param bitmap 可空，没有显示配置颜色
	 * @param fillXY 是否放大显示
	 */
	public void renderDrawble(Bitmap bitmap, boolean fillXY) {
		if (null != bitmap) {
			this.isFillXY = fillXY;
			// The previous default bitmap is recycled unless it is passed again, so callers must not
			// use it after passing a new one. A null bitmap leaves the current one in place.
			if (null != defBitmapRef) {
				Bitmap oldBitMap = defBitmapRef.get();
				if (null != oldBitMap && oldBitMap != bitmap) {
					oldBitMap.recycle();
				}
				defBitmapRef.clear();
			}
			defBitmapRef = new SoftReference<>(bitmap);
			// The flag makes onDrawFrame prefer the default bitmap over video until the next frame
			// clears it.
			if (!isDestroyed) {
				isNeedRenderDefaultBitmap = true;
				requestRender();
			}

		}
	}

	private void renderDefaultBitmap(Bitmap defBitmap) {
		if (null == mCanvas) {
			GenseeLog.d(TAG, "renderDefaultBitmap mCanvas is not ready!");
		} else {
			BitmapMatrix defMatrix = new BitmapMatrix();
			float bw = defBitmap.getWidth();
			float bh = defBitmap.getHeight();
			// Example: a 540x540 bitmap in a 1080x720 view fits, so it is only translated by (270,
			// 90); a 2000x1000 bitmap in a 1000x1000 view gives rx 0.5 and ry 1.0, so it is scaled
			// by 0.5 and moved down by 250.
			if (isFillXY) {
				float rx = mWidth / bw;
				float ry = mHeight / bh;
				defMatrix.scale(rx, ry);
			} else {
				if (bw > mWidth || bh > mHeight) {
					float rx = mWidth / bw;
					float ry = mHeight / bh;

					if (rx > ry) {
						defMatrix.scale(ry, ry);
						defMatrix.translate((mWidth - (bw * ry)) / 2, 0);
					} else {
						defMatrix.translate(0, (mHeight - (bh * rx)) / 2);
						defMatrix.scale(rx, rx);
					}
				} else {
					defMatrix.translate((mWidth - bw) / 2, (mHeight - bh) / 2);
				}
			}
			// Marks the texture stale so the current bitmap pixels are uploaded again before
			// drawing.
			mCanvas.invalidateTextureContent(defBitmap);
			mCanvas.drawBitmap(defBitmap, defMatrix);
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		setDefColor(color);
	}

	public void setDefColor(int color) {
		defColor = color;
	}

	/**
	 * 设置视频显示模式
	 *
	 * @param mode
	 */
	public void setRenderMode(IVideoIndication.RenderMode mode) {
		renderMode = mode;
	}

	public GSGLVideoViewEx(android.content.Context context) {
		super(context);
		init();
	}

	public GSGLVideoViewEx(android.content.Context context,
                           android.util.AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	protected void init() {
		// Create an OpenGL ES 2.0 context.
		setEGLContextClientVersion(2);

		// Set the Renderer for drawing on the GLTextureView
		setRenderer(this);
		// Render the view only when there is a change in the drawing data
		setRenderMode(0);
	}


	@Override
	public void onReceiveFrame(byte[] data, int width, int height) {
		receiveCount++;
		// A real frame ends the default-bitmap display; data is kept so onDrawFrame knows video is
		// available.
		isNeedRenderDefaultBitmap = false;
		this.data = data;
		onReceiveData(data, width, height, width, height);
	}

	@Override
	public void onReceiveFrame(VideoData vd) {
		receiveCount++;
		isNeedRenderDefaultBitmap = false;
		this.data = vd.getData();
		onReceiveData(vd.getData(), vd.getWidth(), vd.getHeight(), vd.getDisplayW(), vd.getDisplayH());
	}

	@Override
	public void renderDefault() {
		// Dropping data makes onDrawFrame skip the video bitmap and show only the clear color, or
		// the default bitmap if its flag is set.
		if (null != data) {
			data = null;
			if (null != mCanvas && null != videoBit) {
				mCanvas.invalidateTextureContent(videoBit.get());
			}
		}
		requestRender();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GenseeLog.i(TAG, "onSurfaceCreated() called");
		isDestroyed = false;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, final int width, final int height) {
		GenseeLog.i(TAG, "onSurfaceChanged() called with: width = [" + width + "], height = [" + height + "]");
		// A zero-sized surface is ignored, so no canvas is created for it.
		if (width == 0 || height == 0) {
			return;
		}
		// A new canvas is built on every size change so its size matches the surface.
		mCanvas = new CanvasGL();
		mCanvas.setSize(width, height);

		if (mWidth != width || mHeight != height) {
			mWidth = width;
			mHeight = height;
			// The decoded size is unknown until the first frame, so the rectangle is only rebuilt
			// once a frame has set it.
			if (mH264Width > 0 && mH264Height > 0) {
				updateVideoMatrix();
			}
		}
		if (null == data) {
			Bitmap bitmap = null;
			if (null != defBitmapRef) {
				bitmap = defBitmapRef.get();
			}
			// Without video, a pending default bitmap is redrawn so it is laid out for the new
			// size.
			if (null != bitmap && isNeedRenderDefaultBitmap) {
				requestRender();
			}
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Splits the ARGB int into floats; Color.BLACK (0xFF000000) becomes r, g, b 0 and alpha 1.
		GLES20.glClearColor(((defColor >> 16) & 0xff) / 255f,
				((defColor >> 8) & 0xff) / 255f, (defColor & 0xff) / 255f,
				((defColor >> 24) & 0xff) / 255f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		if (isNeedRenderDefaultBitmap && null != defBitmapRef
				&& null != defBitmapRef.get()) {
			renderDefaultBitmap(defBitmapRef.get());
		} else if (null != data && null != videoBit && videoBit.get() != null) {
			calcFrames();
			mCanvas.invalidateTextureContent(videoBit.get());
			mCanvas.drawBitmap(videoBit.get(), mDrawLeft, mDrawTop, mDrawWidth, mDrawHeight);
		}
	}

	protected void onReceiveData(final byte[] data, final int h264Width, final int h264Height, final int displayW, final int displayH) {
		// Frames with a zero size or no bytes are only logged.
		if (h264Width != 0 && h264Height != 0 && data != null && data.length > 0) {
			// While the view is destroyed or hidden the frame is dropped, not queued.
			if (!isDestroyed && isShown()) {
				// Bitmap, matrix and pixel work run on the GL thread, in order with onDrawFrame.
				queueEvent(new Runnable() {
					public void run() {
						if (mH264Width != h264Width || mH264Height != h264Height
								|| null == videoBit) {
							Bitmap oldBitMap = null;
							if (null != videoBit) {
								oldBitMap = videoBit.get();
								videoBit.clear();
							}
							try {
								videoBit = new SoftReference<>(Bitmap.createBitmap(
										h264Width, h264Height,
										Bitmap.Config.RGB_565));
							} catch (OutOfMemoryError error) {
								GenseeLog.w("OutOfMemoryError video err!");
								// No bitmap is kept, so the next frame allocates again.
								videoBit = null;
							}
							// The old bitmap is recycled only after its replacement is created and
							// the reference is swapped.
							if (null != oldBitMap) {
								oldBitMap.recycle();
							}
							mH264Width = h264Width;
							mH264Height = h264Height;
							updateVideoMatrix();
						}

						if (displayW != mVideoWidth || displayH != mVideoHeight) {
							mVideoWidth = displayW;
							mVideoHeight = displayH;
							updateVideoMatrix();
						}

						try {
							Bitmap b = videoBit.get();
							if (null != b) {
								// The byte array must hold 2 bytes per pixel for RGB_565; a
								// shorter buffer throws, and that is caught and logged below.
								b.copyPixelsFromBuffer(ByteBuffer.wrap(data));
								requestRender();
							} else {
								GenseeLog.w(TAG, "b is null");
							}
						} catch (Exception e) {
							GenseeLog.w(TAG, e);
						}
					}
				});
			}
		} else {
			GenseeLog.w(TAG + " -> onReceiveData h264Width = " + h264Width + " h264Height = " + h264Height);
		}
	}

	private void updateVideoMatrix() {
		if (null == videoMatrix) {
			videoMatrix = new Matrix();
		}
		videoMatrix.reset();
		final int mRotate = 0;

		if (0 == mRotate) {
			// px and py map display size to surface size; opx and opy map decoded size to display
			// size, so their product maps decoded pixels straight to the surface.
			float px = 1.0f * mWidth / mVideoWidth;
			float py = 1.0f * mHeight / mVideoHeight;
			float opx = (float) mVideoWidth / (float) mH264Width;
			float opy = (float) mVideoHeight / (float) mH264Height;

			switch (renderMode) {
				case RM_ADPT_XY:
					float[] values = new float[9];

					// Fit inside: the smaller ratio scales both axes and the other axis is
					// centered. Example: surface 1280x720, display and decoded 640x480 give px 2
					// and py 1.5, so the scale is 1.5 and the left offset is (1280 - 960) / 2 =
					// 160, for a 960x720 rectangle.
					if (px < py) {
						videoMatrix.postScale(px * opx, px * opy);
						videoMatrix.getValues(values);
						values[5] = (mHeight - mVideoHeight * px) / 2;

					} else {
						videoMatrix.postScale(py * opx, py * opy);
						videoMatrix.getValues(values);
						values[2] = (mWidth - mVideoWidth * py) / 2;
					}
					videoMatrix.setValues(values);
					GenseeLog.i(TAG, "updateVideoMatrix RM_ADPT_XY "
							+ ",mWidth:" + mWidth
							+ ",mHeight:" + mHeight
							+ ",mVideoWidth:" + mVideoWidth
							+ ",mVideoHeight:" + mVideoHeight
							+ ",mH264Width:" + mH264Width
							+ ",mH264Height:" + mH264Height
							+ ",mValue[0]:" + values[0]
							+ ",mValue[4]:" + values[4]
							+ ",mValue[2]:" + values[2]
							+ ",mValue[5]:" + values[5]
					);
					break;
				case RM_FILL_XY:
					// Stretches each axis on its own, so the aspect ratio is not kept.
					videoMatrix.postScale(px * opx, py * opy);
					break;
				case RM_CENTER:
					if (px > 0 && py > 0) {
						// Shows the video at display size without scaling, centered in the
						// surface.
						videoMatrix.postScale(opx, opy);
						videoMatrix.postTranslate((mWidth - mVideoWidth) / 2.0f,
								(mHeight - mVideoHeight) / 2.0f);
					}
					break;
				case RM_FILL_CENTER_CROP:
					float[] fvalues = new float[9];

					// Crop fill: the larger ratio scales both axes, so the other axis overflows
					// and its offset is negative, which centers the crop.
					if (px > py) {
						videoMatrix.postScale(px * opx, px * opy);
						videoMatrix.getValues(fvalues);
						fvalues[5] = (mHeight - mVideoHeight * px) / 2;

					} else {
						videoMatrix.postScale(py * opx, py * opy);
						videoMatrix.getValues(fvalues);
						fvalues[2] = (mWidth - mVideoWidth * py) / 2;
					}
					videoMatrix.setValues(fvalues);
					GenseeLog.d(TAG, "updateVideoMatrix RM_FILL_CENTER_CROP values = " + fvalues);
					break;
				default:
					break;
			}
		} else {
			videoMatrix.postScale((float) mHeight / (float) mH264Width, (float) mWidth
					/ (float) mH264Height);
			videoMatrix.postRotate(90, 0, 0);
			videoMatrix.postTranslate(mWidth, 0);
		}

		// Matrix values 0 and 4 are the scales and 2 and 5 the translations; the rectangle is
		// truncated to ints.
		float[] mValue = new float[9];
		videoMatrix.getValues(mValue);
		mDrawLeft = (int) (mValue[2]);
		mDrawTop = (int) (mValue[5]);
		mDrawWidth = (int) (mH264Width * mValue[0]);
		mDrawHeight = (int) (mH264Height * mValue[4]);
	}

	private void calcFrames() {
		frameCount++;
		long curTime = System.currentTimeMillis();
		// lastTime starts at 0, so the first drawn frame logs at once; after that, the counts are
		// logged and reset once more than 10 seconds have passed.
		if ((curTime - lastTime) > 10000) {
			GenseeLog.i(TAG, " calcFrames receiveCount = " + receiveCount + ", frameCount = " + frameCount);
			receiveCount = frameCount = 0;
			lastTime = curTime;
		}
	}
}
