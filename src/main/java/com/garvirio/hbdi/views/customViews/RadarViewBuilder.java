/*
 * Builds radar charts of four scores as Android image views. A circle or half-circle drawable sits
 * under an overlay image view. A bitmap set on that overlay carries up to two outlines whose
 * corners lie on the four diagonals, at distances proportional to the scores. The create methods
 * inflate a layout into the caller's container, measure the circle, allocate a bitmap of that size
 * and pass it to drawRadarOutline; the profile and small variants do this in an AnimatorSet's end
 * callback, while the mode variants draw at once. drawRadarSectors instead fills four colored
 * quadrant pies ring by ring after the target view is laid out. The crop rectangle and the last
 * sector size are plain fields of the one shared instance, rewritten by each call, and every
 * method touches views, so it belongs on the UI thread.
 */
package com.garvirio.hbdi.views.customViews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.CoreUtils;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.ScoreCalculator;

/**
 * Singleton reached through getInstance; the constructor is private, so the fields below are
 * reused by every view this instance builds.
 */
public class RadarViewBuilder
{

    /** The instance. */
    private static RadarViewBuilder instance = new RadarViewBuilder();

    /** The view height. */
    int viewHeight;

    /** The View width. */
    int viewWidth;

    /**
     * Crop origin chosen by createScaledRadarModeView for the half selected by moodmode; it is
     * rewritten on each call and kept on the instance afterwards.
     */
    int cropY, cropX;
    /**
     * Crop size in pixels; for a moodmode outside 0–3 it stays equal to the full bitmap size.
     */
    int cropWidth, cropHeight;

    /**
     * Instantiates a new radar view builder.
     */
    private RadarViewBuilder()
    {
        // cropWidth and cropHeight keep the default 0 until createScaledRadarModeView sets them
        // from a bitmap.
        cropX = 0;
        cropY = 0;
    }

    /**
     * The instance is created eagerly when the class loads, so the null check builds a new one
     * only if that field is ever empty; the method is not synchronized.
     */
    public static RadarViewBuilder getInstance()
    {
        if (instance == null) {
            instance = new RadarViewBuilder();
        }
        return instance;
    }

    /**
     * Inflates the large profile layout and picks the graduated or sub-circle background from
     * isDotGraduated. When the animator set ends, it draws the first score set as a solid black
     * outline and, if isRadarSecond, the second set as a dashed white outline over it. The values
     * reach the drawing through the listener closure, which is why the second set is declared
     * final.
     */
    public View createRadarProfileView(
            final FrameLayout container,
            final LayoutInflater inflater,
            final Activity activity,
            boolean isDotGraduated,
            final boolean isRoundedColor,
            int firstValue,
            int secondValue,
            int thirdValue,
            int fourthValue,
            final int firstValue_second,
            final int secondValue_second,
            final int thirdValue_second,
            final int fourthValue_second,
            final boolean isRadarSecond)

    {

        // With attachToRoot true the views are added to container at once and the returned view is
        // the container itself, so the lookups below search the whole container.
        View view = inflater.inflate(R.layout.view_radar_profile, container, true);

        try {

            ImageView imageViewCircle;
            imageViewCircle = (ImageView) view.findViewById(R.id.cercle);
            imageViewCircle.setImageResource(isDotGraduated ? R.drawable.img_cercle_graduation : R.drawable.img_cercle_with_subcercle);

            final ImageView imageViewContourCircle = (ImageView) view.findViewById(R.id.contourCercle);
            imageViewContourCircle.setImageResource(R.drawable.img_contour_cercle_profile);

            final ImageView imageViewCalc = (ImageView) view.findViewById(R.id.calqueToDraw);

            final ImageView img = imageViewCircle;
            AnimatorSet animatorSetHome = new AnimatorSet();
            PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
            PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
            ObjectAnimator duration1 = ObjectAnimator.ofPropertyValuesHolder(imageViewContourCircle, scaleX2, scaleY2).setDuration(
                    0);

            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.10f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.10f);
            ObjectAnimator.ofPropertyValuesHolder(imageViewContourCircle, scaleX2, scaleY2).setDuration(0);
            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
            ObjectAnimator duration2 = ObjectAnimator.ofPropertyValuesHolder(img, scaleX2, scaleY2).setDuration(0);

            duration2.setStartDelay(0);
            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.0f);

            ObjectAnimator duration3 = ObjectAnimator.ofPropertyValuesHolder(imageViewContourCircle, scaleX2, scaleY2).setDuration(0);

            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.0f);

            ObjectAnimator duration4 = ObjectAnimator.ofPropertyValuesHolder(img, scaleX2, scaleY2).setDuration(0);

            // Both played animators target a scale of 1.0 with zero duration, and a single-value
            // holder starts from the view's current scale, so the set changes nothing visible; it
            // serves to run the drawing in its end callback.
            animatorSetHome.play(duration2).with(duration1);

            animatorSetHome.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animator)
                {
                }

                @Override
                public void onAnimationEnd(Animator animator)
                {
                    // measure(0, 0) passes an UNSPECIFIED spec, so the circle reports the size its
                    // drawable wants rather than the size the layout gave it; that size sets both
                    // the bitmap and the radar coordinates.
                    img.measure(0, 0);
                    int iw = img.getMeasuredWidth();
                    int ih = img.getMeasuredHeight();

                    // Raising the overlay's minimum size makes its measured size at least the
                    // circle's, so the two can line up.
                    imageViewCalc.setMinimumHeight(ih);
                    imageViewCalc.setMinimumWidth(iw);

                    // createBitmap throws IllegalArgumentException when iw or ih is 0, for example
                    // if the circle has no drawable.
                    Bitmap bmOverlay = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bmOverlay);
                    // The overlay's current look is painted into the empty bitmap first, then the
                    // bitmap becomes the overlay's image; the outlines drawn afterwards go into
                    // that same bitmap.
                    imageViewCalc.draw(canvas);

                    imageViewCalc.setImageBitmap(bmOverlay);

                    // ** draw radar
                    drawRadarOutline(false, iw, ih, canvas, activity, isRoundedColor, firstValue, secondValue, thirdValue, fourthValue,
                            false);

                    // The second set is drawn after the first in the dashed white style, so it
                    // lies on top where the two shapes cross.
                    if (isRadarSecond) {
                        drawRadarOutline(true, iw, ih, canvas, activity, isRoundedColor, firstValue_second, secondValue_second,
                                thirdValue_second, fourthValue_second, false);
                    }

                }

                @Override
                public void onAnimationCancel(Animator arg0)
                {

                }
            });
            animatorSetHome.start();

        }

        catch (Exception e) {
            // Failures during setup are only printed; the caller still gets the inflated
            // container, possibly without any outline.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Draws one solid black outline of the four values into ivSee's current picture, then fades
     * ivSee out. ivSee is measured unconstrained like the circles elsewhere and needs a nonzero
     * size from that, or createBitmap throws straight to the caller because nothing here catches
     * it.
     */
    public void drawAndFadeOut(final Activity activity, final ImageView ivSee, int firstValue, int secondValue, int thirdValue,
            int fourthValue)
    {
        ivSee.measure(0, 0);
        int iw = ivSee.getMeasuredWidth();
        int ih = ivSee.getMeasuredHeight();
        Bitmap bmOverlay = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmOverlay);
        ivSee.draw(canvas);

        ivSee.setImageBitmap(bmOverlay);

        // ** draw radar
        drawRadarOutline(false, iw, ih, canvas, activity, false, firstValue, secondValue, thirdValue, fourthValue, false);

        // After a 300 ms delay the alpha runs from its current value to 0 over 1000 ms; the view
        // stays in the layout, only transparent.
        ivSee.animate().alpha(0).setDuration(1000).setStartDelay(300).start();
    }

    /**
     * Draws the radar on a full circle, keeps only the half selected by moodmode, swaps the
     * background for the matching half-circle drawable and scales both images by scaleMargin. When
     * the scale ends, the container is resized and both images get a margin on the side of the
     * kept half. A moodmode outside 0–3 keeps the full bitmap and the full-circle drawable and
     * leaves the margins unchanged.
     */
    public View createScaledRadarModeView(
            final int moodmode,
            final float scaleMargin,
            final FrameLayout container,
            final LayoutInflater inflater,
            final Activity activity,
            final boolean isRoundedColor,
            int firstvalue,
            int secondvalue,
            int thirdvalue,
            int fourthvalue)
    {
        View v = inflater.inflate(R.layout.view_radar_mode, container, true);

        try {

            ImageView img;
            img = (ImageView) v.findViewById(R.id.cercle);

            img.setImageResource(R.drawable.img_cercle_with_subcercle_mode);

            final ImageView imageViewCalc = (ImageView) v.findViewById(R.id.calqueToDraw);

            // Unlike the animated builders, this measures and draws right after inflation;
            // measure(0, 0) works before layout because it asks only for the view's own content
            // size.
            img.measure(0, 0);
            int iw = img.getMeasuredWidth();
            int ih = img.getMeasuredHeight();
            imageViewCalc.setMinimumHeight(ih);
            imageViewCalc.setMinimumWidth(iw);

            Bitmap bmOverlay = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);
            imageViewCalc.draw(canvas);
            imageViewCalc.setImageBitmap(bmOverlay);

            // ** draw radar
            drawRadarOutline(false, iw, ih, canvas, activity, isRoundedColor, firstvalue, secondvalue, thirdvalue, fourthvalue, false);

            // set rect crop transform (0 = top, 1 = bottom, 2 = right, 3 = left)
            cropX = 0;
            // These defaults cover moodmode values outside 0–3, which then crop the whole bitmap.
            cropY = 0;
            cropWidth = bmOverlay.getWidth();
            cropHeight = bmOverlay.getHeight();
            // Example with a 300 x 301 bitmap: mode 1 gives cropY 150 and cropHeight 150, so
            // integer division drops the last row; mode 2 starts at x 150 with width 150.
            switch (moodmode) {
                case 0:
                    cropX = 0;
                    cropY = 0;
                    cropWidth = bmOverlay.getWidth();
                    cropHeight = bmOverlay.getHeight() / 2;
                    break;
                case 1:
                    cropX = 0;
                    cropY = bmOverlay.getHeight() / 2;
                    cropWidth = bmOverlay.getWidth();
                    cropHeight = bmOverlay.getHeight() / 2;
                    break;
                case 2:
                    cropX = bmOverlay.getWidth() / 2;
                    cropY = 0;
                    cropWidth = bmOverlay.getWidth() / 2;
                    cropHeight = bmOverlay.getHeight();
                    break;
                case 3:
                    cropX = 0;
                    cropY = 0;
                    cropWidth = bmOverlay.getWidth() / 2;
                    cropHeight = bmOverlay.getHeight();
                    break;

                default:
                    break;

            }

            // For every mode, offset plus length is at most the full size, so the crop stays
            // inside the source bitmap as createBitmap requires.
            Bitmap b = Bitmap.createBitmap(bmOverlay, cropX, cropY, cropWidth, cropHeight);
            // The full-size bitmap is recycled once cropped, so the canvas drawn on above must not
            // be used after this point; only the cropped bitmap stays on the overlay.
            bmOverlay.recycle();
            bmOverlay = b;
            imageViewCalc.setImageBitmap(bmOverlay);

            // Set image reference in the view

            switch (moodmode) {
                // The half-circle drawable matches the half kept by the crop, so the background
                // and the cropped outline cover the same region.
                case 0:
                    img.setImageResource(R.drawable.img_upper_cercle_mode);
                    break;
                case 1:
                    img.setImageResource(R.drawable.img_lower_cercle_mode);
                    break;
                case 2:
                    img.setImageResource(R.drawable.img_right_cercle_mode);
                    break;
                case 3:
                    img.setImageResource(R.drawable.img_left_cercle_mode);
                    break;
                default:
                    break;
            }

            // Scale Asset
            AnimatorSet animatorSet = new AnimatorSet();
            // Both images scale by the same factor with zero duration, so the half-circle and its
            // outline stay aligned; scaleX and scaleY change only drawing, not layout size, which
            // is why the container is resized in the end callback.
            PropertyValuesHolder scaleX3 = PropertyValuesHolder.ofFloat("scaleX", scaleMargin);
            PropertyValuesHolder scaleY3 = PropertyValuesHolder.ofFloat("scaleY", scaleMargin);
            ObjectAnimator duration_3 = ObjectAnimator.ofPropertyValuesHolder(img, scaleX3, scaleY3).setDuration(0);
            duration_3.setStartDelay(0);
            scaleX3 = PropertyValuesHolder.ofFloat("scaleX", scaleMargin);
            scaleY3 = PropertyValuesHolder.ofFloat("scaleY", scaleMargin);
            ObjectAnimator duration_4 = ObjectAnimator.ofPropertyValuesHolder(imageViewCalc, scaleX3, scaleY3).setDuration(0);
            animatorSet.play(duration_3).with(duration_4);
            animatorSet.start();

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    // set margin in order to cover scalling

                    if (scaleMargin >= 1.0f) {

                        // Enlarging case: the container grows to the scaled drawable size plus 5
                        // dp, and the kept half's side gets a 2.5 dp margin, half of that extra
                        // space. Example: a 200 px tall drawable with scaleMargin 1.2 gives a
                        // height of 240 px plus the pixel size of 5 dp.
                        container.getLayoutParams().width = (int) (img.getDrawable().getIntrinsicWidth() * scaleMargin)
                                + CoreUtils.getInstance().dpToPx(activity, 5.0f);
                        container.getLayoutParams().height = (int) (img.getDrawable().getIntrinsicHeight() * scaleMargin)
                                + CoreUtils.getInstance().dpToPx(activity, 5.0f);

                        // These casts require both images to be direct children of a FrameLayout
                        // in the inflated layout.
                        FrameLayout.LayoutParams s1 = (FrameLayout.LayoutParams) img.getLayoutParams();
                        FrameLayout.LayoutParams s2 = (FrameLayout.LayoutParams) imageViewCalc.getLayoutParams();

                        switch (moodmode) {
                            case 0:
                                s1.setMargins(0, CoreUtils.getInstance().dpToPx(activity, 2.5f), 0, 0);
                                s2.setMargins(0, CoreUtils.getInstance().dpToPx(activity, 2.5f), 0, 0);
                                break;
                            case 1:
                                s1.setMargins(0, 0, 0, CoreUtils.getInstance().dpToPx(activity, 2.5f));
                                s2.setMargins(0, 0, 0, CoreUtils.getInstance().dpToPx(activity, 2.5f));
                                break;
                            case 2:
                                s1.setMargins(0, 0, CoreUtils.getInstance().dpToPx(activity, 2.5f), 0);
                                s2.setMargins(0, 0, CoreUtils.getInstance().dpToPx(activity, 2.5f), 0);
                                break;
                            case 3:
                                s1.setMargins(CoreUtils.getInstance().dpToPx(activity, 2.5f), 0, 0, 0);
                                s2.setMargins(CoreUtils.getInstance().dpToPx(activity, 2.5f), 0, 0, 0);
                                break;
                            default:
                                break;
                        }

                        // setLayoutParams requests a new layout pass, which is what applies the
                        // changed margins.
                        img.setLayoutParams(s1);
                        imageViewCalc.setLayoutParams(s2);
                    } else {
                        // Shrinking case: the container keeps the unscaled drawable size, and both
                        // images get a negative margin of half the length lost to scaling.
                        container.getLayoutParams().width = img.getDrawable().getIntrinsicWidth();
                        container.getLayoutParams().height = img.getDrawable().getIntrinsicHeight();

                        FrameLayout.LayoutParams s1 = (FrameLayout.LayoutParams) img.getLayoutParams();
                        FrameLayout.LayoutParams s2 = (FrameLayout.LayoutParams) imageViewCalc.getLayoutParams();

                        int marginLeft;
                        switch (moodmode) {
                            case 0:

                                // Example: intrinsic height 200 and scaleMargin 0.8 give (int)(200
                                // * 0.8) = 160, then 160 - 200 = -40, then / 2 = -20; the negated
                                // abs keeps it at -20 px whatever the sign, used here as the
                                // bottom margin. marginLeft holds this value whichever side
                                // receives it.
                                marginLeft = -Math.abs((int) ((int) (container.getLayoutParams().height * scaleMargin) - img
                                        .getDrawable().getIntrinsicHeight()) / 2);
                                s1.setMargins(0, 0, 0, marginLeft);
                                s2.setMargins(0, 0, 0, marginLeft);

                                break;
                            case 1:
                                marginLeft =

                                -Math.abs((int) ((int) (container.getLayoutParams().height * scaleMargin) - img.getDrawable()
                                        .getIntrinsicHeight()) / 2);
                                s1.setMargins(0, marginLeft, 0, 0);
                                s2.setMargins(0, marginLeft, 0, 0);

                                break;
                            // Modes 2 and 3 compute from the width, since their half is cut
                            // vertically; modes 0 and 1 use the height.
                            case 2:
                                marginLeft =

                                -Math.abs((int) ((int) (container.getLayoutParams().width * scaleMargin) - img.getDrawable()
                                        .getIntrinsicWidth()) / 2);
                                s1.setMargins(marginLeft, 0, 0, 0);
                                s2.setMargins(marginLeft, 0, 0, 0);

                                break;
                            case 3:
                                marginLeft =

                                -Math.abs((int) ((int) (container.getLayoutParams().width * scaleMargin) - img.getDrawable()
                                        .getIntrinsicWidth()) / 2);
                                s1.setMargins(0, 0, marginLeft, 0);
                                s2.setMargins(0, 0, marginLeft, 0);

                                break;
                            default:
                                break;
                        }

                        img.setLayoutParams(s1);
                        imageViewCalc.setLayoutParams(s2);
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation)
                {

                }
            });

        }

        catch (Exception e) {
            // An exception here leaves the container partly set up; it is only printed and the
            // inflated container is still returned.
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Draws the radar on the full mode circle at once, with no crop, scale or animation; the steps
     * match the start of createScaledRadarModeView.
     */
    public View createRadarModeView(
            final FrameLayout container,
            final LayoutInflater inflater,
            final Activity activity,
            final boolean isRoundedColor,
            int firstvalue,
            int secondvalue,
            int thirdvalue,
            int fourthvalue)
    {
        // attachToRoot true adds the layout to container and returns container, so repeated calls
        // stack layouts in the same parent.
        View v = inflater.inflate(R.layout.view_radar_mode, container, true);

        try {

            ImageView img;
            img = (ImageView) v.findViewById(R.id.cercle);

            img.setImageResource(R.drawable.img_cercle_with_subcercle_mode);

            final ImageView imageViewCalc = (ImageView) v.findViewById(R.id.calqueToDraw);

            img.measure(0, 0);
            int iw = img.getMeasuredWidth();
            int ih = img.getMeasuredHeight();

            imageViewCalc.setMinimumHeight(ih);
            imageViewCalc.setMinimumWidth(iw);

            Bitmap bmOverlay = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);
            imageViewCalc.draw(canvas);
            imageViewCalc.setImageBitmap(bmOverlay);

            // ** draw radar
            drawRadarOutline(false, iw, ih, canvas, activity, isRoundedColor, firstvalue, secondvalue, thirdvalue, fourthvalue, false);

        }

        catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Draws the four colored sectors of the radar on the given image view.
     * 
     * @param imageViewRadar
     *            the image view radar
     * @return the view
     */
    public View drawRadarSectors(final ImageView imageViewRadar, final int creator, final int manage, final int admin,
            final int integratore)
    {

        // Registers a one-shot pre-draw callback; by then the view has been measured and laid out,
        // so its measured size can size the bitmap. The callback removes itself first, so it runs
        // once even if drawing fails, and it returns true so the frame goes ahead. The same image
        // view is returned.
        imageViewRadar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw()
            {
                try {

                    imageViewRadar.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The size goes into the shared viewHeight and viewWidth fields, overwritten
                    // by each call; a zero size makes createBitmap throw, which is printed and not
                    // retried because the listener is already gone.
                    viewHeight = imageViewRadar.getMeasuredHeight();
                    viewWidth = imageViewRadar.getMeasuredWidth();

                    Bitmap bmOverlay = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmOverlay);

                    // Each begin value is the last ring index left uncolored. Example: creator 3
                    // gives blueBegin 1, so rings 2, 3 and 4 are colored and ring 1 is not; a
                    // score of 0 colors nothing, and a score of 4 or more colors all four rings.
                    int blueBegin = 4 - creator;
                    int greenBegin = 4 - manage;
                    int redBegin = 4 - admin;
                    int yellowBegin = 4 - integratore;

                    // The view's current picture is copied into the bitmap before the bitmap
                    // replaces its drawable, so the sectors are painted over what it showed.
                    imageViewRadar.draw(canvas);
                    imageViewRadar.setImageBitmap(bmOverlay);

                    // Each ring's bounds shrink by one eighth of the size on every side: ring 1 is
                    // the whole view and ring 4, inset by 3/8, spans the central quarter. Rings
                    // are drawn outermost first, so each inner pie covers the middle of the one
                    // before it.
                    int dx = viewWidth / 8;
                    int dy = viewHeight / 8;

                    for (int i = 0; i < 4;) {
                        int lEdge = 0 + (i * dx);
                        int tEdge = 0 + (i * dy);
                        int rEdge = viewWidth - lEdge;
                        int bEdge = viewHeight - tEdge;
                        RectF rectF = new RectF();
                        rectF.set(lEdge, tEdge, rEdge, bEdge);
                        // i is incremented here, so the paint tests below use ring numbers 1–4
                        // while the bounds above used 0–3.
                        i++;

                        // a ring is colored only when the score reaches it
                        Paint yellow = yellowBegin < i ? createYellowPaint(i) : createYellowPaint(-1);
                        // Uncolored rings use the -1 case, a transparent fill; with the default
                        // paint mode it leaves the pixels beneath unchanged, so the outer colored
                        // ring still shows around the inner ones.
                        Paint blue = blueBegin < i ? createBluePaint(i) : createBluePaint(-1);
                        Paint green = greenBegin < i ? createGreenPaint(i) : createGreenPaint(-1);
                        Paint red = redBegin < i ? createRedPaint(i) : createRedPaint(-1);

                        // Android measures angles clockwise from three o'clock and a negative
                        // sweep runs counterclockwise, so the four wedges are upper-right,
                        // upper-left, lower-left and lower-right in that order; useCenter true
                        // makes them filled pies.
                        canvas.drawArc(rectF, 0, -90, true, yellow);
                        canvas.drawArc(rectF, -90, -90, true, blue);
                        canvas.drawArc(rectF, -180, -90, true, green);
                        canvas.drawArc(rectF, -270, -90, true, red);

                    }

                }

                catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        return imageViewRadar;
    }

    /**
     * Fill paint for the upper-left sector: ring indices 1–4 each get their own fixed color and
     * any other index a transparent one. A new Paint is made on each call, so one drawRadarSectors
     * pass allocates sixteen paints.
     */
    Paint createBluePaint(int i)
    {
        Paint blue = new Paint();
        blue.setStrokeWidth(0);
        blue.setAntiAlias(true);
        blue.setStrokeCap(Paint.Cap.ROUND);
        blue.setStyle(Paint.Style.FILL);
        switch (i) {
            case 1:
                blue.setColor(Color.parseColor("#01c3f4"));
                break;
            case 2:
                blue.setColor(Color.parseColor("#21c9f4"));
                break;
            case 3:
                blue.setColor(Color.parseColor("#3ecff4"));
                break;
            case 4:
                blue.setColor(Color.parseColor("#61d6f4"));
                break;
            default:
                blue.setColor(Color.TRANSPARENT);
                break;
        }
        return blue;
    }

    /**
     * Fill paint for the lower-left sector, with the same index rule: 1–4 get fixed colors,
     * anything else is transparent.
     */
    Paint createGreenPaint(int i)
    {
        Paint green = new Paint();
        green.setStrokeWidth(0);
        green.setAntiAlias(true);
        green.setStrokeCap(Paint.Cap.ROUND);
        green.setStyle(Paint.Style.FILL);
        switch (i) {
            case 1:
                green.setColor(Color.parseColor("#46d584"));
                break;
            case 2:
                green.setColor(Color.parseColor("#54db8f"));
                break;
            case 3:
                green.setColor(Color.parseColor("#5edf96"));
                break;
            case 4:
                green.setColor(Color.parseColor("#63e39a"));
                break;
            default:
                green.setColor(Color.TRANSPARENT);
                break;
        }
        return green;
    }

    /**
     * Fill paint for the lower-right sector; indices 1–4 get fixed colors and all others
     * transparent.
     */
    Paint createRedPaint(int i)
    {
        Paint red = new Paint();
        red.setStrokeWidth(0);
        red.setAntiAlias(true);
        red.setStrokeCap(Paint.Cap.ROUND);
        red.setStyle(Paint.Style.FILL);
        switch (i) {
            case 1:
                red.setColor(Color.parseColor("#f2354b"));
                break;
            case 2:
                red.setColor(Color.parseColor("#f24f62"));
                break;
            case 3:
                red.setColor(Color.parseColor("#f26677"));
                break;
            case 4:
                red.setColor(Color.parseColor("#f27080"));
                break;
            default:
                red.setColor(Color.TRANSPARENT);
                break;
        }
        return red;
    }

    /**
     * Fill paint for the upper-right sector, the first wedge drawn in each ring; indices outside
     * 1–4 give a transparent paint.
     */
    Paint createYellowPaint(int i)
    {
        Paint yellow = new Paint();
        yellow.setStrokeWidth(0);
        yellow.setAntiAlias(true);
        yellow.setStrokeCap(Paint.Cap.ROUND);
        yellow.setStyle(Paint.Style.FILL);
        switch (i) {
            case 1:
                yellow.setColor(Color.parseColor("#ffda2c"));
                break;
            case 2:
                yellow.setColor(Color.parseColor("#ffe04c"));
                break;
            case 3:
                yellow.setColor(Color.parseColor("#ffe670"));
                break;
            case 4:
                yellow.setColor(Color.parseColor("#ffec93"));
                break;
            default:
                yellow.setColor(Color.TRANSPARENT);
                break;
        }
        return yellow;
    }

    /**
     * Draws the quadrilateral outline of a radar shape on the canvas.
     *
     * @param isFirstOutline whether the dashed white outline is drawn
     * @param iw the width
     * @param ih the height
     * @param canvas the canvas
     * @param activity the activity
     * @param isRoundedColor the is rounded color
     * @param firstvalue the firstvalue
     * @param secondvalue the secondvalue
     * @param thirdvalue the thirdvalue
     * @param fourthvalue the fourthvalue
     */
    void drawRadarOutline(
            boolean isFirstOutline,
            int iw,
            int ih,
            Canvas canvas,
            Activity activity,
            boolean isRoundedColor,
            int firstvalue,
            int secondvalue,
            int thirdvalue,
            int fourthvalue,
            boolean isTablet)

    {
        // Strokes a four-sided outline whose corners lie on the diagonals through the center, one
        // score per diagonal. isFirstOutline false gives a solid black line; true gives a dashed
        // white line whose values are first rescaled. Any exception is printed and can leave the
        // canvas partly drawn.
        try {

            // setFlags replaces every flag, so it has to come before setAntiAlias and setDither or
            // it would clear them.
            Paint p = new Paint();
            p.setFlags(Paint.SUBPIXEL_TEXT_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setAntiAlias(true);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setDither(true);
            p.setStrokeCap(Paint.Cap.ROUND);

            // Stroke width is 2 dp on a tablet whatever isTablet says. On other devices it is 1.5
            // dp if isTablet is true, otherwise 1 dp at density 2 or above and 1.5 dp below. Every
            // call in this class passes false for isTablet.
            if (TabletDetector.getInstance().isTablet(activity)) {
                if (isTablet) {
                    p.setStrokeWidth(CoreUtils.getInstance().dpToPx(activity, 2.0f));
                } else {
                    p.setStrokeWidth(CoreUtils.getInstance().dpToPx(activity, 2.0f));

                }

            } else {

                if (isTablet) {
                    p.setStrokeWidth(CoreUtils.getInstance().dpToPx(activity, 1.5f));
                } else {
                    p.setStrokeWidth(CoreUtils.getInstance().dpToPx(activity,
                            activity.getResources().getDisplayMetrics().density >= 2 ? 1f : 1.5f));

                }

            }

            if (!isFirstOutline) {

                p.setColor(Color.BLACK);

            } else {
                // Opaque white, dashed 1 dp on and 2 dp off on phones, 3 dp off on tablets, with
                // the pattern starting 1 px in.
                p.setARGB(255, 255, 255, 255);
                if (!TabletDetector.getInstance().isTablet(activity)) {
                    p.setPathEffect(new DashPathEffect(new float[] { CoreUtils.getInstance().dpToPx(activity, 1),
                            CoreUtils.getInstance().dpToPx(activity, 2) }, 1));
                } else {
                    p.setPathEffect(new DashPathEffect(new float[] { CoreUtils.getInstance().dpToPx(activity, 1),
                            CoreUtils.getInstance().dpToPx(activity, 3) }, 1));

                }

            }

            if (isFirstOutline) {

                // rescale the values from a 24 point base
                firstvalue = Math.round(firstvalue / 24.0f * ResultsManager.getInstance().defaultIndex);
                secondvalue = Math.round(secondvalue / 24.0f * ResultsManager.getInstance().defaultIndex);
                thirdvalue = Math.round(thirdvalue / 24.0f * ResultsManager.getInstance().defaultIndex);
                fourthvalue = Math.round(fourthvalue / 24.0f * ResultsManager.getInstance().defaultIndex);

                // Example, if defaultIndex were 100: a raw 36 becomes round(36 / 24 * 100) = 150,
                // which exceeds 133 and turns the stroke black while keeping the dash pattern.
                // Only the dashed style is rescaled; the solid outline uses the raw values.
                if (firstvalue > 133 || secondvalue > 133 || thirdvalue > 133 || fourthvalue > 133) {
                    p.setColor(Color.BLACK);

                }

            }

            // Each factor is score / maxScore / sqrt 2 in double arithmetic, so a maxScore of 0
            // yields infinite or NaN coordinates rather than an exception. The corner moves by the
            // same factor along x and y, so on a square its distance from the center is (iw / 2) *
            // factor * sqrt 2, and the sqrt 2 cancels: a score equal to maxScore lands on the edge
            // of the inscribed circle.
            double magic1 = firstvalue / (double) ScoreCalculator.getInstance().maxScore / Math.sqrt(2);
            double magic2 = secondvalue / (double) ScoreCalculator.getInstance().maxScore / Math.sqrt(2);
            double magic3 = thirdvalue / (double) ScoreCalculator.getInstance().maxScore / Math.sqrt(2);
            double magic4 = fourthvalue / (double) ScoreCalculator.getInstance().maxScore / Math.sqrt(2);

            // Corner 1 goes up-left, 2 down-left, 3 down-right and 4 up-right, the same quadrants
            // drawRadarSectors fills for creator, manage, admin and integratore. Example on a 200
            // x 200 bitmap with score 50 and maxScore 100: factor 0.3536, x1 = y1 = 100 - 35.36 =
            // 64.64, which is 50 px from the center. iw / 2 is integer division, so an odd width
            // shifts the center half a pixel left.
            double x1 = 0 + (iw / 2) - (iw / 2) * magic1;
            double y1 = 0 + (ih / 2) - ih / 2 * magic1;

            double x2 = 0 + (iw / 2) - iw / 2 * magic2;
            double y2 = 0 + (ih / 2) + ih / 2 * magic2;

            double x3 = 0 + (iw / 2) + iw / 2 * magic3;
            double y3 = 0 + (ih / 2) + ih / 2 * magic3;

            double x4 = 0 + (iw / 2) + iw / 2 * magic4;
            double y4 = 0 + (ih / 2) - ih / 2 * magic4;

            // The lines run 1 to 2 to 3 to 4 and back to 1, closing the shape without filling it.
            canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, p);
            canvas.drawLine((float) x2, (float) y2, (float) x3, (float) y3, p);
            canvas.drawLine((float) x3, (float) y3, (float) x4, (float) y4, p);
            canvas.drawLine((float) x4, (float) y4, (float) x1, (float) y1, p);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Small profile with the contour ring hidden: the background is shrunk to zero at once and
     * then scaled back to full size over ten seconds after a 300 ms delay, and only when that ends
     * is the overlay drawn. In that callback only the second value set is drawn, in the dashed
     * white style, and only if isRadarSecond.
     */
    public View createSmallRadarProfileView(
            final FrameLayout container,
            final LayoutInflater inflater,
            final Activity activity,
            final boolean iSolidwhiteColor,
            int firstvalue,
            int secondvalue,
            int thirdvalue,
            int fourthvalue,
            final boolean isRadarSecond,
            final int firstvalue_second,
            final int secondvalue_second,
            final int thirdvalue_second,
            final int fourthvalue_second)
    {

        View v = inflater.inflate(R.layout.view_small_radar_profile, container, true);
        ImageView img;
        img = (ImageView) v.findViewById(R.id.img_smallRadar);
        img.setImageResource(R.drawable.bg_radar_clersters_degrade);
        final ImageView imgContour = (ImageView) v.findViewById(R.id.contourCercle);
        imgContour.setVisibility(View.GONE);

        final ImageView imageViewCalc = (ImageView) v.findViewById(R.id.calqueToDraw);

        final ImageView img2 = img;
        AnimatorSet animatorSetHome = new AnimatorSet();

        PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
        PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f);

        ObjectAnimator duration2 = ObjectAnimator.ofPropertyValuesHolder(img, scaleX2, scaleY2).setDuration(10000);
        duration2.setStartDelay(300);
        scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
        scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.0f);

        // duration4 is started on its own before the set, so by the time duration2 starts after
        // its 300 ms delay img is at scale 0, and the single-value holder grows it from there.
        ObjectAnimator duration4 = ObjectAnimator.ofPropertyValuesHolder(img, scaleX2, scaleY2).setDuration(0);
        duration4.start();

        animatorSetHome.play(duration2);

        animatorSetHome.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                // The unconstrained measure does not depend on the animated scale, since scale
                // changes drawing only, so the bitmap gets the background's full natural size.
                img2.measure(0, 0);
                int iw = img2.getMeasuredWidth();
                int ih = img2.getMeasuredHeight();

                imageViewCalc.setMinimumHeight(ih);
                imageViewCalc.setMinimumWidth(iw);

                Bitmap bmOverlay = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bmOverlay);
                imageViewCalc.draw(canvas);

                imageViewCalc.setImageBitmap(bmOverlay);

                Log.d("*** drawUnderpressud ", "" + isRadarSecond);

                // ** Draw underpressud
                if (isRadarSecond) {
                    drawRadarOutline(true, iw, ih, canvas, activity, iSolidwhiteColor, firstvalue_second, secondvalue_second,
                            thirdvalue_second, fourthvalue_second, false);
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0)
            {

            }
        });
        // The listener is attached before start, so the ten-second end callback that does the
        // drawing is registered before the set can finish.
        animatorSetHome.start();

        return v;
    }

    /**
     * Follows the same sequence as createRadarProfileView on the small layout, with the gradient
     * background and the contour hidden. After the zero-length set ends, the first values are
     * drawn in solid black and, if isRadarSecond, the second values dashed white on top.
     */
    public View createDegradeSmallRadarView(
            final FrameLayout container,
            final LayoutInflater inflater,
            final Activity activity,
            final boolean iSolidwhiteColor,
            final boolean isRoundedColor,
            int firstvalue,
            int secondvalue,
            int thirdvalue,
            int fourthvalue,
            final int firstvalue_second,
            final int secondvalue_second,
            final int thirdvalue_second,
            final int fourthvalue_second,
            final boolean isRadarSecond)

    {

        View v = inflater.inflate(R.layout.view_small_radar_profile, container, true);

        try {

            ImageView img;
            img = (ImageView) v.findViewById(R.id.img_smallRadar);
            img.setImageResource(R.drawable.bg_radar_clersters_degrade);

            final ImageView imgContour = (ImageView) v.findViewById(R.id.contourCercle);
            imgContour.setVisibility(View.GONE);

            final ImageView imageViewCalc = (ImageView) v.findViewById(R.id.calqueToDraw);

            final ImageView img2 = img;
            AnimatorSet animatorSetHome = new AnimatorSet();
            PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
            PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
            // duration1 scales the hidden contour to 1.0; together with duration2 it only triggers
            // the end callback, as in createRadarProfileView.
            ObjectAnimator duration1 = ObjectAnimator.ofPropertyValuesHolder(imgContour, scaleX2, scaleY2).setDuration(0);

            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.10f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.10f);
            ObjectAnimator.ofPropertyValuesHolder(imgContour, scaleX2, scaleY2).setDuration(0);
            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
            ObjectAnimator duration2 = ObjectAnimator.ofPropertyValuesHolder(img, scaleX2, scaleY2).setDuration(0);

            duration2.setStartDelay(0);
            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.0f);

            ObjectAnimator duration3 = ObjectAnimator.ofPropertyValuesHolder(imgContour, scaleX2, scaleY2).setDuration(0);

            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.0f);

            ObjectAnimator duration4 = ObjectAnimator.ofPropertyValuesHolder(img, scaleX2, scaleY2).setDuration(0);

            animatorSetHome.play(duration2).with(duration1);

            animatorSetHome.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animator)
                {
                }

                @Override
                public void onAnimationEnd(Animator animator)
                {
                    // The background is measured at the end of the set so the bitmap matches its
                    // natural size.
                    img2.measure(0, 0);
                    int iw = img2.getMeasuredWidth();
                    int ih = img2.getMeasuredHeight();

                    imageViewCalc.setMinimumHeight(ih);
                    imageViewCalc.setMinimumWidth(iw);

                    Bitmap bmOverlay = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bmOverlay);
                    imageViewCalc.draw(canvas);

                    imageViewCalc.setImageBitmap(bmOverlay);

                    // ** draw first radar shape

                    drawRadarOutline(false, iw, ih, canvas, activity, isRoundedColor, firstvalue, secondvalue, thirdvalue, fourthvalue,
                            false);

                    // ** draw second radar shape
                    if (isRadarSecond) {
                        drawRadarOutline(true, iw, ih, canvas, activity, isRoundedColor, firstvalue_second, secondvalue_second,
                                thirdvalue_second, fourthvalue_second, false);
                    }

                }

                @Override
                public void onAnimationCancel(Animator arg0)
                {

                }
            });
            animatorSetHome.start();

        }

        catch (Exception e) {
            // Exceptions during setup are printed and the container is returned as it stands.
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Graduated small radar chart view.
     * it's the same radar view but the circle is graduated
     * 
     * @param container
     *            the container
     * @param inflater
     *            the inflater
     * @param activity
     *            the activity
     * @param isRoundedColor
     *            the is rounded color
     * @param firstvalue
     *            the firstvalue
     * @param secondvalue
     *            the secondvalue
     * @param thirdvalue
     *            the thirdvalue
     * @param fourthvalue
     *            the fourthvalue
     * @param firstvalue_second
     *            the firstvalue_second
     * @param secondvalue_second
     *            the secondvalue_second
     * @param thirdvalue_second
     *            the thirdvalue_second
     * @param fourthvalue_second
     *            the fourthvalue_second
     * @param isRadarSecond
     *            the is radar second
     * @return the view
     */
    public View createGraduatedSmallRadarView(
            final FrameLayout container,
            final LayoutInflater inflater,
            final Activity activity,
            final boolean isRoundedColor,
            int firstvalue,
            int secondvalue,
            int thirdvalue,
            int fourthvalue,
            final int firstvalue_second,
            final int secondvalue_second,
            final int thirdvalue_second,
            final int fourthvalue_second,
            final boolean isRadarSecond)

    {

        // Layout and drawing match createDegradeSmallRadarView; only the background differs, and
        // its natural size sets the bitmap size and so the scale of the outlines.
        View v = inflater.inflate(R.layout.view_small_radar_profile, container, true);

        try {

            ImageView img;
            img = (ImageView) v.findViewById(R.id.img_smallRadar);
            img.setImageResource(R.drawable.img_cercle_graduation);

            final ImageView imgContour = (ImageView) v.findViewById(R.id.contourCercle);
            imgContour.setVisibility(View.GONE);

            final ImageView imageViewCalc = (ImageView) v.findViewById(R.id.calqueToDraw);

            final ImageView img2 = img;
            AnimatorSet animatorSetHome = new AnimatorSet();
            PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
            PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
            ObjectAnimator duration1 = ObjectAnimator.ofPropertyValuesHolder(imgContour, scaleX2, scaleY2).setDuration(0);

            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.10f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.10f);
            ObjectAnimator.ofPropertyValuesHolder(imgContour, scaleX2, scaleY2).setDuration(0);
            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
            ObjectAnimator duration2 = ObjectAnimator.ofPropertyValuesHolder(img, scaleX2, scaleY2).setDuration(0);

            duration2.setStartDelay(0);
            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.0f);

            ObjectAnimator duration3 = ObjectAnimator.ofPropertyValuesHolder(imgContour, scaleX2, scaleY2).setDuration(0);

            scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.0f);
            scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.0f);

            ObjectAnimator duration4 = ObjectAnimator.ofPropertyValuesHolder(img, scaleX2, scaleY2).setDuration(0);

            // Both played animators are zero-length scales to 1.0, so the set ends almost at once
            // and its end callback does the drawing.
            animatorSetHome.play(duration2).with(duration1);

            animatorSetHome.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animator)
                {
                }

                @Override
                public void onAnimationEnd(Animator animator)
                {
                    // iw and ih come from the graduated drawable, so outlines here are scaled to
                    // that drawable rather than to the container.
                    img2.measure(0, 0);
                    int iw = img2.getMeasuredWidth();
                    int ih = img2.getMeasuredHeight();

                    imageViewCalc.setMinimumHeight(ih);
                    imageViewCalc.setMinimumWidth(iw);

                    Bitmap bmOverlay = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bmOverlay);
                    imageViewCalc.draw(canvas);

                    imageViewCalc.setImageBitmap(bmOverlay);

                    // ** draw first radar shape

                    drawRadarOutline(false, iw, ih, canvas, activity, isRoundedColor, firstvalue, secondvalue, thirdvalue, fourthvalue,
                            false);

                    // ** draw second radar shape
                    if (isRadarSecond) {
                        // The second set is drawn after the first in the dashed white style, so it
                        // lies on top where the shapes overlap.
                        drawRadarOutline(true, iw, ih, canvas, activity, isRoundedColor, firstvalue_second, secondvalue_second,
                                thirdvalue_second, fourthvalue_second, false);
                    }

                }

                @Override
                public void onAnimationCancel(Animator arg0)
                {

                }
            });
            animatorSetHome.start();

        }

        catch (Exception e) {
            // Only setup failures land here and are printed; the inflated container is returned
            // either way.
            e.printStackTrace();
        }

        return v;
    }
}
