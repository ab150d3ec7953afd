/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on one listener, picking an
 * implementation by the running platform level. The caller passes every MotionEvent to
 * onTouchEvent. The Froyo variant first hands it to a ScaleGestureDetector. The Eclair variant
 * then works out which pointer is active, and the base variant measures that pointer's movement
 * and fires onDrag or onFling. The last position, the drag flag and the velocity tracker live in
 * base-class fields shared down this chain, and isInProgress tells callers whether a pinch is
 * under way.
 */
package com.zalnemex.stu.ui.views.scaleview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class VersionedGestureDetector {
	/**
	 * Package-private so that create can assign it after construction; every subclass reads it
	 * only when a callback fires.
	 */
	OnGestureListener listener;

	public interface OnGestureListener {
		public void onDrag(float dx, float dy);

		public void onFling(float startX, float startY, float velocityX,
				float velocityY);

		public void onScale2(float scaleFactor, float focusX, float focusY);
	}

	/**
	 * Picks the richest variant the device supports: below Eclair only single-touch drag and
	 * fling, below Froyo adds active-pointer tracking, and from Froyo on adds pinch scaling.
	 */
	public static VersionedGestureDetector create(Context context,
			OnGestureListener listener) {
		VersionedGestureDetector vgd;

		final int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
			vgd = new CupcakeDetector(context);
		} else if (sdkVersion < Build.VERSION_CODES.FROYO) {
			vgd = new EclairDetector(context);
		} else {
			vgd = new FroyoDetector(context);
		}
		// Set only after the constructor returns, so no constructor may call the listener; the
		// Froyo scale callback reads this field later, when a gesture happens.
		vgd.listener = listener;

		return vgd;
	}

	public abstract boolean onTouchEvent(MotionEvent ev);

	public abstract boolean isInProgress();

	/**
	 * Single-pointer drag and fling logic; subclasses change which pointer getX and getY read, and
	 * this class handles the rest.
	 */
	private static class CupcakeDetector extends VersionedGestureDetector {
		float lastX;
		float lastY;
		private boolean isDragging;
		/**
		 * Minimum movement in pixels, scaled for the screen, before a press counts as a drag;
		 * minFlingVelocity is the pixels-per-second threshold for a fling.
		 */
		final float touchSlop;
		final float minFlingVelocity;
		private VelocityTracker velocityTracker;

		public CupcakeDetector(Context context) {
			final ViewConfiguration configuration = ViewConfiguration
					.get(context);
			minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
			touchSlop = configuration.getScaledTouchSlop();
		}

		float getX(MotionEvent e) {
			return e.getX();
		}

		float getY(MotionEvent e) {
			return e.getY();
		}

		@Override
		public boolean isInProgress() {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// A fresh tracker is taken on every down, so velocity only reflects the current
				// gesture.
				velocityTracker = VelocityTracker.obtain();
				if (null != velocityTracker) {
					velocityTracker.addMovement(event);
				}
				lastX = getX(event);
				lastY = getY(event);
				isDragging = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				final float x = getX(event);
				final float y = getY(event);
				final float dx = x - lastX;
				final float dy = y - lastY;

				// lastX and lastY stay at the down point until dragging starts, so the slop test
				// uses the total distance moved. With a slop of 8, a move of (3,4) gives 5 and is
				// ignored; a later (6,8) gives 10, starts the drag, and onDrag gets the full
				// (6,8).
				if (!isDragging) {
					// Use Pythagoras to see if drag length is larger than
					// touch slop
					isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				}

				if (isDragging) {
					listener.onDrag(dx, dy);
					lastX = x;
					lastY = y;

					// Only moves made while dragging feed the tracker, so movement inside the slop
					// does not count toward fling speed.
					if (null != velocityTracker) {
						velocityTracker.addMovement(event);
					}
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL: {
				// Recycle Velocity Tracker
				if (null != velocityTracker) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}

			case MotionEvent.ACTION_UP: {
				if (isDragging) {
					if (null != velocityTracker) {
						lastX = getX(event);
						lastY = getY(event);

						// Compute velocity in pixels per second
						velocityTracker.addMovement(event);
						// The 1000 unit makes the velocities pixels per second, the same unit as
						// minFlingVelocity.
						velocityTracker.computeCurrentVelocity(1000);

						final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
								.getYVelocity();

						// If the velocity is greater than minVelocity, perform
						// a fling
						if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
							// A fling fires when either axis reaches the threshold. Velocities are
							// negated before they reach the listener, and the start point is the
							// lift position.
							listener.onFling(lastX, lastY, -vX, -vY);
						}
					}
				}

				// Recycle Velocity Tracker
				if (null != velocityTracker) {
					// The tracker is released on every up, drag or not; a later move without a new
					// down skips velocity tracking because of the null checks.
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
			}

			return true;
		}
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	private static class EclairDetector extends CupcakeDetector {
		/**
		 * The id stays at this value between gestures; on the next event it makes the index lookup
		 * fall back to pointer id 0.
		 */
		private static final int INVALID_POINTER_ID = -1;
		private int activePointerId = INVALID_POINTER_ID;
		private int activePointerIndex = 0;

		public EclairDetector(Context context) {
			super(context);
		}

		@Override
		float getX(MotionEvent e) {
			try {
				// Reads the active pointer; if reading by that index throws, the event's first
				// pointer is used instead.
				return e.getX(activePointerIndex);
			} catch (Exception e1) {
				return e.getX();
			}
		}

		@Override
		float getY(MotionEvent e) {
			try {
				return e.getY(activePointerIndex);
			} catch (Exception e1) {
				return e.getY();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The action is masked so multi-pointer events match here. The base class still
			// switches on the raw action, so it only reacts to plain down, move, up and cancel.
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activePointerId = INVALID_POINTER_ID;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Pulls the index of the pointer that lifted out of the action's pointer-index
				// bits.
				final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = ev.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = ev.getPointerId(newPointerIndex);
					lastX = ev.getX(newPointerIndex);
					lastY = ev.getY(newPointerIndex);
				}
				break;
			}
			// The index is looked up again on every event because indices shift as pointers come
			// and go, while ids stay fixed.
			activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId
					: 0);
			return super.onTouchEvent(ev);
		}
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private static class FroyoDetector extends EclairDetector {
		private final ScaleGestureDetector mDetector;

		/**
		 * onScaleBegin returns true so every pinch is accepted; onScaleEnd does nothing.
		 */
		private final ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {

			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Because onScale returns true, the detector measures each factor against the
				// previous callback, so the listener gets step-by-step factors such as 1.02, not a
				// running total.
				listener.onScale2(detector.getScaleFactor(),
						detector.getFocusX(), detector.getFocusY());
				return true;
			}
		};

		public FroyoDetector(Context context) {
			super(context);
			// Sets up Scale Detector
			mDetector = new ScaleGestureDetector(context, mScaleListener);
		}

		@Override
		public boolean isInProgress() {
			return mDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// Delegate to ScaleGestureDetector
			mDetector.onTouchEvent(ev);
			// Delegate to super implementation for the rest
			return super.onTouchEvent(ev);
		}
	}
}
