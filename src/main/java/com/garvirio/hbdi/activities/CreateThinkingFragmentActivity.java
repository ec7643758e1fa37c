/*
 * Runs the clue assessment screen for one customer across four clues (statements, speech patterns,
 * body language, office workspace), each of which has four answer lists held in the shared
 * ResultsManager singleton. On tablets one fragment is swapped in per clue behind an animated
 * cursor, and the user cannot leave a clue that is half answered. On phones each clue opens in its
 * own dialog. In reassess mode the saved rows are first read back from the DAOs into those lists,
 * marking the matching questions answered. Committing turns each answered question into a row
 * tagged a to d by its list, writes the rows through that clue's DAO, and finishes with RESULT_OK;
 * onDestroy then clears the shared lists.
 */
package com.garvirio.hbdi.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.herrmann.HBDIapp.R;
import com.garvirio.corelib.utils.TabletDetector;
import com.garvirio.hbdi.fragments.bodylanguage.BodyLanguageFragment;
import com.garvirio.hbdi.fragments.bodylanguage.ClueFragment;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.model.database.BodyLanguage;
import com.garvirio.hbdi.model.database.BodyLanguageEntityDao;
import com.garvirio.hbdi.model.database.Customer;
import com.garvirio.hbdi.model.database.OfficeWorkSpace;
import com.garvirio.hbdi.model.database.OfficeWorkSpaceEntityDao;
import com.garvirio.hbdi.model.database.SpeechPattern;
import com.garvirio.hbdi.model.database.SpeechPatternEntityDao;
import com.garvirio.hbdi.model.database.Statements;
import com.garvirio.hbdi.model.database.StatementsEntityDao;
import com.garvirio.hbdi.model.synchro.AssessmentSync;
import com.garvirio.hbdi.model.synchro.BlurbSync;
import com.garvirio.hbdi.model.synchro.CustomBlurbSync;
import com.garvirio.hbdi.utils.AnalyticsTracker;
import com.garvirio.hbdi.utils.ContactLoader;
import com.garvirio.hbdi.utils.DialogHelper;
import com.garvirio.hbdi.utils.ForegroundTracker;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.QuestionPlistLoader.Question;
import com.garvirio.hbdi.utils.ScoreCalculator;
import com.garvirio.hbdi.views.popups.BodyLanguageDialogFragment;
import com.garvirio.hbdi.views.popups.ClueAssessmentDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that handles its own clicks. Many fields are public static, so they hold the views and
 * customer of the most recently created instance and stay reachable through the class after that
 * instance is gone.
 */
public class CreateThinkingFragmentActivity extends BaseActivity implements View.OnClickListener {
    Button cancelButton, createButton;
    TextView titleText;
    RelativeLayout statementContainer, speechPatternContainer, bodyLanguageContainer, officeWorkspaceContainer;
    RelativeLayout headerContainer;
    /**
     * Clue icons. A selected icon marks a clue with an answered item in all four of its lists, and
     * onClick reads that state to choose the edit or the new analytics path. They are static, so
     * each onCreate overwrites them.
     */
    public static ImageView statementImage, speechPatternImage, bodyLanguageImage, officeWorkspaceImage;
    public static TextView statementText, speechPatternText,bodyLanguageText, officeWorkspaceText;
    /**
     * Tablet-only overlay. It is assigned only in setupCluesTabs, made visible there and again
     * before every fragment swap, and no code in this class sets it to hidden.
     */
    public static RelativeLayout progressBarContainer;

    // For tablet view
    ImageView cursorImage;
    /**
     * Tab label whose measured height, added to the header's, forms the base offset in
     * animateCursorToQuadrant. It is assigned only in setupCluesTabs.
     */
    TextView cluesTab;

    // For phone view
    TextView abbreviationText, fullNameText, emailText;
    /**
     * Phone-only dialogs, built once in setupAssessmentView and then reused. They are only
     * assigned on the phone path, so the open dialog methods belong to that path.
     */
    public ClueAssessmentDialog statementDialog, speechPatternDialog,workOfficeDialog;
    /**
     * The body-language dialog is a separate type and gets no clue key in its arguments, unlike
     * the three ClueAssessmentDialog instances.
     */
    public BodyLanguageDialogFragment bodyLanguageDialog;

    /**
     * Customer under assessment, read from the intent extras. The commit and save methods call
     * getEmail on it, so committing expects it to be non-null.
     */
    public static Customer customer;
    /**
     * Tablet fragments for three clues, created once per setupCluesTabs and reused on every swap.
     * Body language instead gets a new fragment on each visit.
     */
    ClueFragment statementFragment, speechPatternFragment, officeWorkspaceFragment;
    public static Typeface boldFont;
    /**
     * The four clues plus none. isQuadrantFullySelected, isQuadrantEmpty and isQuadrantNotStarted
     * return true for none, isQuadrantComplete returns false for it, and the select methods refuse
     * to move away from it.
     */
    public enum Quadrant {
        Statement, SpeechPattern, BodyLanguage, WorkOffice, none
    }
    /**
     * Clue the user is on. Setup sets it to Statement on tablets and to none on phones, and the
     * select and open methods update it afterwards. Both commit methods read it, and a null value
     * would throw in their switches.
     */
    public static Quadrant selectedQuadrant;
    /**
     * Read by confirmCancel to decide whether to ask before closing. In this class it is only ever
     * reset to false, in setupAssessmentView.
     */
    public static boolean hasPendingChanges;
    /**
     * reassessMode comes from the "reassess" extra and defaults to 0 for a new assessment. The
     * save methods delete old rows only when it equals 1. screenSizeClass and screenWidthDp choose
     * the cursor offsets.
     */
    int reassessMode, density, screenSizeClass, screenWidthDp;
    /**
     * Both fields point at this activity once onCreate has run. They serve as the dialog host and
     * for string lookups in confirmCancel.
     */
    public androidx.fragment.app.FragmentActivity hostActivity;
    public Context context;

    /**
     * Analytics screen paths. The NEW set is used for a fresh assessment or an unselected clue
     * icon; the EDIT set is used in reassess mode or for a selected icon.
     */
    private String newCluesPath = "Apply/NEW/Clues";
    private String editCluesPath = "Apply/EDIT/Clues";
    
    private String newStatementsPath = newCluesPath + "/statements";
    private String editStatementsPath = editCluesPath + "/statements";
    
    private String newSpeechPatternsPath = newCluesPath + "/speech_patterns";
    private String editSpeechPatternsPath = editCluesPath + "/speech_patterns";
    
    private String newBodyLanguagePath = newCluesPath + "/Clues" + "/body_langage";
    private String editBodyLanguagePath = editCluesPath + "/body_language";
    
    private String newOfficeWorkspacePath = newCluesPath + "/office_workspace";
    private String editOfficeWorkspacePath = editCluesPath + "/office_workspace";
    
    /**
     * Reads the extras, measures the screen, fixes the orientation, binds views and listeners,
     * then branches to the tablet or the phone setup. loadSavedAnswers must run after the
     * findViewById calls because it sets icon selection, and it runs before the setup branch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_thinking_activity_view);

        context = this;
        hostActivity = this;
        // Without extras, customer keeps whatever static value it already held and reassessMode
        // stays 0.
        Bundle args = getIntent().getExtras();

        if (args != null) {
            customer = args.getParcelable("customer");
            reassessMode = args.getInt("reassess", 0);
        }
        // The density is truncated to an int, so 1.5 becomes 1 and 2.625 becomes 2.
        density = (int)getResources().getDisplayMetrics().density;
        // The mask keeps only the size bits of screenLayout, leaving one SCREENLAYOUT_SIZE
        // constant that is later compared against LARGE and XLARGE.
        screenSizeClass = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Width in dp is the pixel width divided by the float density. For example, 2048 px at
        // density 2.0 gives 1024, the width that animateCursorToQuadrant treats specially.
        screenWidthDp = (int) (point.x / getResources().getDisplayMetrics().density);
        // Bold font loaded from the app assets on every create and kept in a static field.
        boldFont = Typeface.createFromAsset(getAssets(), "font/Mark Simonson - Proxima Nova Bold.ttf");

        // Permettre la rotation pour le tab
        if (TabletDetector.getInstance().isTablet(this)) {
            // Sensor landscape lets the tablet turn between the two landscape directions but never
            // into portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            // Closes MainActivity's popup dialog only when it is attached. setupCluesTabs repeats
            // the same check.
            if (MainActivity.popupDialog.isAdded()) {
                MainActivity.popupDialog.dismiss();
            }
        } else {
            // Bloquer l'orientation pour le tel
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        // These lookups must come before anything below that touches the fields, including
        // loadSavedAnswers and both setup methods.
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        createButton = (Button)findViewById(R.id.btn_create);
        titleText = (TextView)findViewById(R.id.txt_title_create_thinking);
        statementContainer = (RelativeLayout)findViewById(R.id.container_statement);
        speechPatternContainer = (RelativeLayout)findViewById(R.id.container_speech_pattern);
        bodyLanguageContainer = (RelativeLayout)findViewById(R.id.container_body_langage);
        officeWorkspaceContainer = (RelativeLayout)findViewById(R.id.container_office_workspace);
        statementImage = (ImageView)findViewById(R.id.img_statement);
        speechPatternImage = (ImageView)findViewById(R.id.img_speech_pattern);
        bodyLanguageImage = (ImageView)findViewById(R.id.img_body_langage);
        officeWorkspaceImage = (ImageView)findViewById(R.id.img_office_workspace);
        statementText = (TextView)findViewById(R.id.txt_statement);
        speechPatternText = (TextView)findViewById(R.id.txt_speech_pattern);
        bodyLanguageText = (TextView)findViewById(R.id.txt_body_langage);
        officeWorkspaceText = (TextView)findViewById(R.id.txt_office_workspace);
        headerContainer = (RelativeLayout)findViewById(R.id.header_container);

        cancelButton.setText(context.getString(R.string.close_txt));

        // reassessMode 0 starts a new assessment. Any other value loads the customer's saved
        // answers into ResultsManager and marks the icons of full clues as selected.
        if (reassessMode == 0) {
            AnalyticsTracker.getInstance().trackScreen(this, CreateThinkingFragmentActivity.class.getSimpleName(), newCluesPath);
            createButton.setText(context.getString(R.string.txt_btn_create_contact));
        } else {
            AnalyticsTracker.getInstance().trackScreen(this, CreateThinkingFragmentActivity.class.getSimpleName(), editCluesPath);
            createButton.setText(context.getString(R.string.txt_btn_reassess));
            loadSavedAnswers();
        }

        statementText.setText(context.getString(R.string.txt_statement));
        speechPatternText.setText(context.getString(R.string.txt_speech_pattern));
        bodyLanguageText.setText(context.getString(R.string.txt_body_langage));
        officeWorkspaceText.setText(context.getString(R.string.txt_office_workspace));

        // Only the two buttons and the four icons are listened to, and onClick compares the
        // clicked view against these exact instances.
        cancelButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        statementImage.setOnClickListener(this);
        speechPatternImage.setOnClickListener(this);
        bodyLanguageImage.setOnClickListener(this);
        officeWorkspaceImage.setOnClickListener(this);

        // Tablet and phone need different setup. TabletDetector is asked again on every click, so
        // the later behaviour follows the same test.
        if (TabletDetector.getInstance().isTablet(this)) {
            setupCluesTabs();
        } else {
            setupAssessmentView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered when the activity resumes and unregistered when its window loses focus.
        ForegroundTracker.getInstance().register(this);
    }

    /**
     * Losing focus unregisters the tracker, and a dialog opening over the window also takes focus.
     * Regaining focus does not register it again; only the next onResume does.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            ForegroundTracker.getInstance().unregister(this);
        }
    }

    /**
     * Calls clearAllSelections on the shared ResultsManager, whose lists every method here reads
     * and writes, once the activity is destroyed. Answers that were not committed by then are not
     * kept by this class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ResultsManager.getInstance().clearAllSelections();
    }

    /**
     * Dispatches by identity. Cancel and create depend on the device type, and each clue icon
     * first logs an analytics screen, then either switches the tablet fragment or opens the phone
     * dialog.
     */
    @Override
    public void onClick(View v) {
        // Cancel the assessment
        if (v == cancelButton) {
            // On phones, cancelling goes through confirmCancel, which may ask first; tablets close
            // at once.
            if (!TabletDetector.getInstance().isTablet(this)) {
                confirmCancel();
            } else {
                finish();
            }
        }

        // Commit the assessment
        else if (v == createButton) {
            // The tablet commit checks the clue on screen and can save empty clues. The phone
            // commit saves only clues with an answered item in every list.
            if (TabletDetector.getInstance().isTablet(this)) {
                saveAssessment();
            } else {
                submitAssessment();
            }
        }

        // Statement quadrant
        else if (v == statementImage) {
            // A selected icon means the clue already has an answered item in all four lists, so
            // the visit is logged as an edit. The clicked view's numeric id is used as the screen
            // name.
            if (statementImage.isSelected()) {
                AnalyticsTracker.getInstance().trackScreen(this, String.valueOf(v.getId()), editStatementsPath);
            }
            else {
                AnalyticsTracker.getInstance().trackScreen(this, String.valueOf(v.getId()), newStatementsPath);
            }

            if (TabletDetector.getInstance().isTablet(this)) {
                selectStatementQuadrant();
            } else {
                openStatementDialog();
            }
        }

        // Speech Pattern quadrant
        else if (v == speechPatternImage) {
            // Same edit-or-new choice for speech patterns, based on that icon's selected state.
            if (speechPatternImage.isSelected()){
                AnalyticsTracker.getInstance().trackScreen(this, String.valueOf(v.getId()), editSpeechPatternsPath);
            }

            else {
                AnalyticsTracker.getInstance().trackScreen(this, String.valueOf(v.getId()), newSpeechPatternsPath);
            }

            if (TabletDetector.getInstance().isTablet(this)) {
                selectSpeechPatternQuadrant();
            } else {
                openSpeechPatternDialog();
            }
        }

        // Body Language quadrant
        else if (v == bodyLanguageImage) {
            // Same choice for body language; on tablets the click then goes through the same
            // leave-clue check as the other icons.
            if (bodyLanguageImage.isSelected()) {
                AnalyticsTracker.getInstance().trackScreen(this, String.valueOf(v.getId()), editBodyLanguagePath);
            } else {
                AnalyticsTracker.getInstance().trackScreen(this, String.valueOf(v.getId()), newBodyLanguagePath);
            }

            if (TabletDetector.getInstance().isTablet(this)) {
                selectBodyLanguageQuadrant();
            } else {
                openBodyLanguageDialog();
            }
        }

        // Office/Workspace quadrant
        else if (v == officeWorkspaceImage) {
            // Same choice for office workspace before switching or opening its dialog.
            if (officeWorkspaceImage.isSelected()) {
                AnalyticsTracker.getInstance().trackScreen(this, String.valueOf(v.getId()), editOfficeWorkspacePath);
            }
            else {
                AnalyticsTracker.getInstance().trackScreen(this, String.valueOf(v.getId()), newOfficeWorkspacePath);
            }

            if (TabletDetector.getInstance().isTablet(this)) {
                selectWorkOfficeQuadrant();
            } else {
                openWorkOfficeDialog();
            }
        }
    }

    /**
     * Runs the default back handling first, then applies the same phone and tablet split as the
     * cancel button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (!TabletDetector.getInstance().isTablet(this)) {
            confirmCancel();
        } else {
            finish();
        }
    }

    /**
     * Replaces whatever fragment fills the container with a fade, tagging it with the fragment's
     * class name so each clue type has a stable tag. commit() is asynchronous, so the swap happens
     * on a later pass of the main loop.
     */
    public void showFragment(Fragment pFragment) {
        androidx.fragment.app.FragmentManager mFM =  getSupportFragmentManager();
        pFragment.getClass().getName();
        mFM.beginTransaction()
                .replace(R.id.fragment_create_thinking_view, pFragment, pFragment.getClass().getName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    /**
     * Tablet setup: shows the progress overlay, keeps the title on one line, styles the tab label,
     * creates the clue fragments and adds the statements fragment first. Statement is selected at
     * the start so that selectedQuadrant matches the first fragment shown.
     */
    public void setupCluesTabs() {
        progressBarContainer = (RelativeLayout)findViewById(R.id.progressBarContainer);
        progressBarContainer.setVisibility(View.VISIBLE);

        // Up to API 15 the title scrolls as a marquee with faded edges; newer versions cut it with
        // an ellipsis at the end.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            titleText.setSingleLine(true);
            titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleText.setHorizontalFadingEdgeEnabled(true);
            titleText.setHorizontallyScrolling(true);
            titleText.setLines(1);
        } else {
            titleText.setLines(1);
            titleText.setSingleLine(true);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Without a customer, the title keeps the text from the layout.
        if (customer != null) {
            titleText.setText(context.getString(R.string.txt_title_create_guestimated) + " "
                    + customer.getFirstName() + " " + customer.getLastName());
        }

        cluesTab = (TextView)findViewById(R.id.txt_clues_tab);
        // The label is drawn in two sizes: from the first bracket to the end it uses the
        // text_select dimension. For a label such as "Clues (select all)", the span starts at the
        // "(" and runs to the last character.
        SpannableString spannableString = new SpannableString(context.getString(R.string.txt_clues_select_all));
        String str = spannableString.toString();
        str.replace("\n","");
        int start = str.indexOf("(");

        // Falls back to the full-width bracket. The label must contain one of the two brackets;
        // with neither, start stays -1 and setSpan throws IndexOutOfBoundsException.
        if (start == -1) {
            start = str.indexOf("（");
        }

        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_select)), start, spannableString.toString().length(), 0);
        cluesTab.setText(spannableString);

        cursorImage = (ImageView)findViewById(R.id.img_curseur);

        // Statement is the starting clue, matching the fragment added below and cursor row 1.
        selectedQuadrant = Quadrant.Statement;
        // These string keys are the same clue keys given to the phone dialogs in
        // setupAssessmentView.
        statementFragment = ClueFragment.newInstance("Statements");
        speechPatternFragment = ClueFragment.newInstance("SpeechPattern");
        officeWorkspaceFragment = ClueFragment.newInstance("OfficeWorkspace");

        if (MainActivity.popupDialog.isAdded()) {
            MainActivity.popupDialog.dismiss();
        }

        // The first fragment is added without a tag; every later change goes through
        // showFragment's replace, which removes it from the container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_create_thinking_view, statementFragment)
                .commit();
    }


    /**
     * Phone setup: fills the customer header, resets the selection state and builds one dialog per
     * clue, each with the customer and a label in its arguments. The open methods reuse these
     * dialogs, reshowing them rather than creating new ones.
     */
    public void setupAssessmentView() {
        titleText.setText(context.getString(R.string.title_clues_assessment));

        abbreviationText = (TextView)findViewById(R.id.txt_abbreviation_customer);
        fullNameText = (TextView)findViewById(R.id.txt_fullname_customer);
        emailText = (TextView)findViewById(R.id.txt_email_customer);

        if (customer != null) {
            // ContactLoader builds the initials from the first and last names. Without a customer,
            // all three header fields keep their layout text.
            abbreviationText.setText(ContactLoader.getInstance().getInitials(customer.getFirstName(), customer.getLastName()));
            fullNameText.setText(customer.getFirstName() + " " + customer.getLastName());
            emailText.setText(customer.getEmail());
        }

        // No clue starts selected on phones, and the pending-changes flag is cleared;
        // confirmCancel reads that flag.
        selectedQuadrant = Quadrant.none;
        hasPendingChanges = false;

        statementDialog = new ClueAssessmentDialog();

        // "partie" carries the visible clue label and "clue" the key that the tablet fragments
        // also use.
        Bundle statementDialogArgs = new Bundle();
        statementDialogArgs.putParcelable("customer", customer);
        statementDialogArgs.putString("partie", getString(R.string.txt_statement));
        statementDialogArgs.putString("clue", "Statements");
        statementDialog.setArguments(statementDialogArgs);

        speechPatternDialog = new ClueAssessmentDialog();

        Bundle speechPatternDialogArgs = new Bundle();
        speechPatternDialogArgs.putParcelable("customer", customer);
        speechPatternDialogArgs.putString("partie", getString(R.string.txt_speech_pattern));
        speechPatternDialogArgs.putString("clue", "SpeechPattern");
        speechPatternDialog.setArguments(speechPatternDialogArgs);

        workOfficeDialog = new ClueAssessmentDialog();

        Bundle workOfficeDialogArgs = new Bundle();
        workOfficeDialogArgs.putParcelable("customer", customer);
        workOfficeDialogArgs.putString("partie", getString(R.string.txt_office_workspace));
        workOfficeDialogArgs.putString("clue", "OfficeWorkspace");
        workOfficeDialog.setArguments(workOfficeDialogArgs);

        bodyLanguageDialog = new BodyLanguageDialogFragment();

        // The body-language arguments carry only the customer and the label.
        Bundle bodyLanguageDialogArgs = new Bundle();
        bodyLanguageDialogArgs.putParcelable("customer", customer);
        bodyLanguageDialogArgs.putString("partie",getString(R.string.txt_office_body_language));
        bodyLanguageDialog.setArguments(bodyLanguageDialogArgs);

    }

    /**
     * Moves the tablet cursor to a clue row and swaps the fragment when the move ends. Quadrants 1
     * to 4 are statements, speech, body language and office; any other number still animates but
     * swaps nothing. Target y is header height plus tab height plus a size-class offset, minus
     * 18dp outside French. Example: header 120 px, tab 60 px, density 2.0, LARGE, quadrant 3 gives
     * 180 + 284 = 464, then 464 - 36 = 428 px in English.
     */
    public void animateCursorToQuadrant(int quadrant) {
        // measure(0,0) passes an UNSPECIFIED spec of size 0, so each view reports the height it
        // wants even before layout has run.
        headerContainer.measure(0,0);
        int animTop = headerContainer.getMeasuredHeight();
        cluesTab.measure(0,0);
        animTop += cluesTab.getMeasuredHeight();

        // Offsets are in dp and converted to pixels. Size classes other than LARGE and XLARGE add
        // nothing, which leaves the cursor at header plus tab height for every row.
        switch (quadrant) {
            // Statement
            case 1:
                // applyDimension returns a float and the cast truncates. At density 1.5, -68dp
                // becomes -102 px and 37dp becomes 55 px, since 55.5 is cut down.
                if (screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    animTop += (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -68f, getResources().getDisplayMetrics());
                } else if (screenSizeClass == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    animTop += (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -78f, getResources().getDisplayMetrics());

                    // On XLARGE at exactly 1024 dp wide, the computed value is discarded and
                    // replaced by a fixed pixel value; the language step below still subtracts
                    // from it.
                    if (screenWidthDp == 1024) {
                        animTop = 0;
                    }
                }
                break;

            // Speech pattern
            case 2:
                if (screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    animTop += (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 37f, getResources().getDisplayMetrics());
                } else if (screenSizeClass == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    // XLARGE rows use larger offsets than LARGE. At density 2.0, 70dp adds 140 px
                    // here.
                    animTop += (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, getResources().getDisplayMetrics());

                    if (screenWidthDp == 1024) {
                        animTop = 200;
                    }
                }
                break;

            // Body Language
            case 3:
                if (screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    animTop += (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 142f, getResources().getDisplayMetrics());
                } else if (screenSizeClass == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    animTop += (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 218f, getResources().getDisplayMetrics());

                    if (screenWidthDp == 1024) {
                        animTop = 413;
                    }
                }
                break;

            // Office/Workspace
            case 4:
                if (screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    animTop += (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 247f, getResources().getDisplayMetrics());
                } else if (screenSizeClass == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    animTop += (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 366f, getResources().getDisplayMetrics());

                    if (screenWidthDp == 1024) {
                        animTop = 610;
                    }
                }
                break;
        }

        // Any language code other than "fr" moves the cursor up by 18dp, which is 36 px at density
        // 2.0. This applies to the fixed 1024 dp values too.
        if (!LanguageManager.getInstance().getCurrentLanguage(getApplicationContext()).equals("fr")) {
            animTop -= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, getResources().getDisplayMetrics());
        }

        // x is animated back to 0, so only the vertical position changes. No duration is set, so
        // the animator's default applies.
        PropertyValuesHolder xHolder = android.animation.PropertyValuesHolder.ofFloat("translationX", 0f);
        PropertyValuesHolder yHolder = android.animation.PropertyValuesHolder.ofFloat("translationY", animTop);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(cursorImage, xHolder, yHolder);
        // Only the end callback acts. On Android a cancelled animator also calls onAnimationEnd
        // after onAnimationCancel, so a cancel still swaps the fragment.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlay is made visible before each swap.
                switch (quadrant) {
                    case 1:
                        progressBarContainer.setVisibility(View.VISIBLE);
                        showFragment(statementFragment);
                        break;

                    case 2:
                        progressBarContainer.setVisibility(View.VISIBLE);
                        showFragment(speechPatternFragment);
                        break;

                    // Body Language
                    case 3:
                        progressBarContainer.setVisibility(View.VISIBLE);
                        // Body language gets a new fragment with two empty arguments on every
                        // visit, unlike the three reused clue fragments.
                        showFragment(BodyLanguageFragment.newInstance("", ""));
                        break;

                    // Office/Workspace
                    case 4:
                        progressBarContainer.setVisibility(View.VISIBLE);
                        showFragment(officeWorkspaceFragment);
                        break;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.start();
    }

    /**
     * Tablet switch to statements. The user may leave the current clue only when it is not
     * complete and is either answered in all four lists or untouched. In that case the left clue's
     * icon is set to match, the container backgrounds move, the cursor animates and
     * selectedQuadrant becomes Statement. Otherwise a message is shown and nothing moves.
     */
    public void selectStatementQuadrant() {
        if (selectedQuadrant != Quadrant.Statement) {
            boolean canSelectStatement = true;

            switch (selectedQuadrant) {
                case SpeechPattern:
                    // allQuadrantsSpeechOK means each of the four lists has an answered question;
                    // isEmptySpeech means none does. A mix, such as two lists answered and two
                    // untouched, fails both tests and blocks the move.
                    boolean allQuadrantsSpeechOK = hasCheckedClue(ResultsManager.getInstance().upperLeftSpeechPatterns) && hasCheckedClue(ResultsManager.getInstance().lowerLeftSpeechPatterns) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightSpeechPatterns) && hasCheckedClue(ResultsManager.getInstance().lowerRightSpeechPatterns);

                    boolean isEmptySpeech = (!hasCheckedClue(ResultsManager.getInstance().upperLeftSpeechPatterns) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftSpeechPatterns) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightSpeechPatterns) && !hasCheckedClue(ResultsManager.getInstance().lowerRightSpeechPatterns));

                    // isQuadrantComplete looks only at the last question of every list. When all
                    // four last questions are answered, the move is refused even though every list
                    // has an answered item.
                    if ((allQuadrantsSpeechOK || isEmptySpeech) && !isQuadrantComplete(Quadrant.SpeechPattern)) {
                        if (allQuadrantsSpeechOK) {
                            speechPatternImage.setSelected(true);
                        }

                        if (isEmptySpeech) {
                            speechPatternImage.setSelected(false);
                        }
                        canSelectStatement = true;
                    } else {
                        // The same message covers both a half-filled clue and a complete one.
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectStatement = false;
                    }
                    break;

                case BodyLanguage:
                    boolean allQuadrantsBodyOK = hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage) && hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage) && hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage);

                    boolean isEmptyBody = (!hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage) && !hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage));

                    if ((allQuadrantsBodyOK || isEmptyBody) && !isQuadrantComplete(Quadrant.BodyLanguage)) {
                        if (allQuadrantsBodyOK) {
                            bodyLanguageImage.setSelected(true);
                        }

                        if (isEmptyBody) {
                            bodyLanguageImage.setSelected(false);
                        }

                        canSelectStatement = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectStatement = false;
                    }
                    break;

                case WorkOffice:
                    boolean allQuadrantsOfficeOK = hasCheckedClue(ResultsManager.getInstance().upperLeftOfficeWorkspace) && hasCheckedClue(ResultsManager.getInstance().lowerLeftOfficeWorkspace) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightOfficeWorkspace) && hasCheckedClue(ResultsManager.getInstance().lowerRightOfficeWorkspace);

                    boolean isEmptyOffice = (!hasCheckedClue(ResultsManager.getInstance().upperLeftOfficeWorkspace) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftOfficeWorkspace) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightOfficeWorkspace) && !hasCheckedClue(ResultsManager.getInstance().lowerRightOfficeWorkspace));

                    if ((allQuadrantsOfficeOK || isEmptyOffice) && !isQuadrantComplete(Quadrant.WorkOffice)) {
                        if (allQuadrantsOfficeOK) {
                            officeWorkspaceImage.setSelected(true);
                        }

                        if (isEmptyOffice) {
                            officeWorkspaceImage.setSelected(false);
                        }

                        canSelectStatement = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectStatement = false;
                    }
                    break;

                // Coming from none, or from Statement itself, which the outer check already
                // excludes, refuses the move.
                default:
                    canSelectStatement = false;
                    break;
            }

            if (canSelectStatement){
                // Exactly one container gets the selector background; resource 0 clears the other
                // three.
                statementContainer.setBackgroundResource(R.drawable.selecteur_btn);
                speechPatternContainer.setBackgroundResource(0);
                bodyLanguageContainer.setBackgroundResource(0);
                officeWorkspaceContainer.setBackgroundResource(0);

                // selectedQuadrant is updated right after the animation starts and before the
                // fragment swap at its end, so a second tap during the animation already compares
                // against the new clue.
                animateCursorToQuadrant(1);
                selectedQuadrant = Quadrant.Statement;
            }
        }
    }

    /**
     * Phone: reshows the statements dialog if it is already attached, otherwise shows it under its
     * tag. Unlike the tablet switches there is no check, and selectedQuadrant is set either way.
     */
    public void openStatementDialog() {
        if (statementDialog.isAdded()) {
            // getDialog() returns the existing Dialog instance, so its views are shown again
            // rather than rebuilt.
            statementDialog.getDialog().show();
        } else {
            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            statementDialog.show(fm, "applyOfficeDialogFragmentStatement");
        }

        selectedQuadrant = Quadrant.Statement;
    }

    /**
     * Same gate as selectStatementQuadrant with speech patterns as the target. The clue being left
     * can be statements, body language or office workspace.
     */
    public void selectSpeechPatternQuadrant() {
        if (selectedQuadrant != Quadrant.SpeechPattern) {
            boolean canSelectSpeech = true;

            switch (selectedQuadrant) {
                case Statement:
                    // Leaving statements: all four statement lists must be answered, or all
                    // untouched, and the clue must not be complete. The statement icon then
                    // reflects which case held.
                    boolean allQuadrantsStatementOK = hasCheckedClue(ResultsManager.getInstance().upperLeftStatements) && hasCheckedClue(ResultsManager.getInstance().lowerLeftStatements) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightStatements) && hasCheckedClue(ResultsManager.getInstance().lowerRightStatements);

                    boolean isEmptyStatement = (!hasCheckedClue(ResultsManager.getInstance().upperLeftStatements) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftStatements) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightStatements) && !hasCheckedClue(ResultsManager.getInstance().lowerRightStatements));

                    if ((allQuadrantsStatementOK || isEmptyStatement) && !isQuadrantComplete(Quadrant.Statement)) {
                        if (allQuadrantsStatementOK) {
                            statementImage.setSelected(true);
                        }

                        if (isEmptyStatement) {
                            statementImage.setSelected(false);
                        }

                        canSelectSpeech = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectSpeech = false;
                    }
                    break;

                // Leaving body language follows the same rule on the four body-language lists.
                case BodyLanguage:
                    boolean allQuadrantsBodyOK = hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage) && hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage) && hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage);

                    boolean isEmptyBody = (!hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage) && !hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage));

                    if ((allQuadrantsBodyOK || isEmptyBody) && !isQuadrantComplete(Quadrant.BodyLanguage)) {
                        if (allQuadrantsBodyOK) {
                            bodyLanguageImage.setSelected(true);
                        }

                        if (isEmptyBody) {
                            bodyLanguageImage.setSelected(false);
                        }

                        canSelectSpeech = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectSpeech = false;
                    }
                    break;

                // Leaving office workspace follows the same rule on its four lists.
                case WorkOffice:
                    boolean allQuadrantsOfficeOK = hasCheckedClue(ResultsManager.getInstance().upperLeftOfficeWorkspace) && hasCheckedClue(ResultsManager.getInstance().lowerLeftOfficeWorkspace) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightOfficeWorkspace) && hasCheckedClue(ResultsManager.getInstance().lowerRightOfficeWorkspace);

                    boolean isEmptyOffice = (!hasCheckedClue(ResultsManager.getInstance().upperLeftOfficeWorkspace) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftOfficeWorkspace) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightOfficeWorkspace) && !hasCheckedClue(ResultsManager.getInstance().lowerRightOfficeWorkspace));

                    if ((allQuadrantsOfficeOK || isEmptyOffice) && !isQuadrantComplete(Quadrant.WorkOffice)) {
                        if (allQuadrantsOfficeOK) {
                            officeWorkspaceImage.setSelected(true);
                        }

                        if (isEmptyOffice) {
                            officeWorkspaceImage.setSelected(false);
                        }

                        canSelectSpeech = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectSpeech = false;
                    }
                    break;

                default:
                    canSelectSpeech = false;
                    break;
            }

            // On success the cursor goes to row 2 and selectedQuadrant becomes SpeechPattern.
            if (canSelectSpeech) {
                statementContainer.setBackgroundResource(0);
                speechPatternContainer.setBackgroundResource(R.drawable.selecteur_btn);
                bodyLanguageContainer.setBackgroundResource(0);
                officeWorkspaceContainer.setBackgroundResource(0);

                animateCursorToQuadrant(2);
                selectedQuadrant = Quadrant.SpeechPattern;
            }
        }
    }

    /**
     * Same show-or-reshow logic as openStatementDialog, with its own tag; selectedQuadrant becomes
     * SpeechPattern without any check.
     */
    public void openSpeechPatternDialog() {
        if (speechPatternDialog.isAdded()) {
            speechPatternDialog.getDialog().show();

        } else {
            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            speechPatternDialog.show(fm, "applyOfficeDialogFragmentSpeechPattern");
        }

        selectedQuadrant = Quadrant.SpeechPattern;
    }

    /**
     * Same gate with body language as the target. Only success changes the UI, and the icon of the
     * clue being left is updated before the cursor moves.
     */
    public void selectBodyLanguageQuadrant() {
        if (selectedQuadrant != Quadrant.BodyLanguage) {
            boolean canSelectBody = true;

            switch (selectedQuadrant) {
                case Statement:
                    boolean allQuadrantsStatementOK = hasCheckedClue(ResultsManager.getInstance().upperLeftStatements) && hasCheckedClue(ResultsManager.getInstance().lowerLeftStatements) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightStatements) && hasCheckedClue(ResultsManager.getInstance().lowerRightStatements);

                    // Example: on first launch nothing in statements is answered, so
                    // isEmptyStatement is true, the last questions are unanswered, and the move
                    // goes ahead with the statement icon unselected.
                    boolean isEmptyStatement = (!hasCheckedClue(ResultsManager.getInstance().upperLeftStatements) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftStatements) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightStatements) && !hasCheckedClue(ResultsManager.getInstance().lowerRightStatements));

                    if ((allQuadrantsStatementOK || isEmptyStatement) && !isQuadrantComplete(Quadrant.Statement)) {
                        if (allQuadrantsStatementOK) {
                            statementImage.setSelected(true);
                        }

                        if (isEmptyStatement) {
                            statementImage.setSelected(false);
                        }

                        canSelectBody = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectBody = false;
                    }
                    break;

                // Leaving speech patterns uses the same full-or-empty rule.
                case SpeechPattern:
                    boolean allQuadrantsSpeechOK = hasCheckedClue(ResultsManager.getInstance().upperLeftSpeechPatterns) && hasCheckedClue(ResultsManager.getInstance().lowerLeftSpeechPatterns) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightSpeechPatterns) && hasCheckedClue(ResultsManager.getInstance().lowerRightSpeechPatterns);

                    boolean isEmptySpeech = (!hasCheckedClue(ResultsManager.getInstance().upperLeftSpeechPatterns) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftSpeechPatterns) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightSpeechPatterns) && !hasCheckedClue(ResultsManager.getInstance().lowerRightSpeechPatterns));

                    if ((allQuadrantsSpeechOK || isEmptySpeech) && !isQuadrantComplete(Quadrant.SpeechPattern)) {
                        if (allQuadrantsSpeechOK) {
                            speechPatternImage.setSelected(true);
                        }

                        if (isEmptySpeech) {
                            speechPatternImage.setSelected(false);
                        }

                        canSelectBody = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectBody = false;
                    }
                    break;

                // Leaving office workspace uses the same full-or-empty rule; anything else shows
                // the message and keeps the current row.
                case WorkOffice:
                    boolean allQuadrantsOfficeOK = hasCheckedClue(ResultsManager.getInstance().upperLeftOfficeWorkspace) && hasCheckedClue(ResultsManager.getInstance().lowerLeftOfficeWorkspace) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightOfficeWorkspace) && hasCheckedClue(ResultsManager.getInstance().lowerRightOfficeWorkspace);

                    boolean isEmptyOffice = (!hasCheckedClue(ResultsManager.getInstance().upperLeftOfficeWorkspace) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftOfficeWorkspace) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightOfficeWorkspace) && !hasCheckedClue(ResultsManager.getInstance().lowerRightOfficeWorkspace));

                    if ((allQuadrantsOfficeOK || isEmptyOffice) && !isQuadrantComplete(Quadrant.WorkOffice)) {
                        if (allQuadrantsOfficeOK) {
                            officeWorkspaceImage.setSelected(true);
                        }

                        if (isEmptyOffice) {
                            officeWorkspaceImage.setSelected(false);
                        }

                        canSelectBody = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectBody = false;
                    }
                    break;

                default:
                    canSelectBody = false;
                    break;
            }

            if (canSelectBody) {
                statementContainer.setBackgroundResource(0);
                speechPatternContainer.setBackgroundResource(0);
                bodyLanguageContainer.setBackgroundResource(R.drawable.selecteur_btn);
                officeWorkspaceContainer.setBackgroundResource(0);

                // Row 3 is the body-language position in animateCursorToQuadrant.
                animateCursorToQuadrant(3);
                selectedQuadrant = Quadrant.BodyLanguage;
            }
        }
    }

    /**
     * Same pattern for the body-language dialog. The tag passed to show is the same string the
     * statements dialog uses.
     */
    public void openBodyLanguageDialog() {
        if (bodyLanguageDialog.isAdded())
        {
            bodyLanguageDialog.getDialog().show();
        } else {
            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            bodyLanguageDialog.show(fm, "applyOfficeDialogFragmentStatement");
        }

        selectedQuadrant = Quadrant.BodyLanguage;
    }

    /**
     * Same gate with office workspace as the target; it covers leaving statements, speech patterns
     * or body language.
     */
    public void selectWorkOfficeQuadrant() {
        if (selectedQuadrant != Quadrant.WorkOffice) {
            boolean canSelectOffice = true;

            switch (selectedQuadrant) {
                // Leaving statements: a half-filled or complete statements clue keeps the user on
                // it and shows the message.
                case Statement:
                    boolean allQuadrantsStatementOK = hasCheckedClue(ResultsManager.getInstance().upperLeftStatements) && hasCheckedClue(ResultsManager.getInstance().lowerLeftStatements) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightStatements) && hasCheckedClue(ResultsManager.getInstance().lowerRightStatements);

                    boolean isEmptyStatement = (!hasCheckedClue(ResultsManager.getInstance().upperLeftStatements) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftStatements) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightStatements) && !hasCheckedClue(ResultsManager.getInstance().lowerRightStatements));

                    if ((allQuadrantsStatementOK || isEmptyStatement) && !isQuadrantComplete(Quadrant.Statement)) {
                        if (allQuadrantsStatementOK) {
                            statementImage.setSelected(true);
                        }

                        if (isEmptyStatement) {
                            statementImage.setSelected(false);
                        }

                        canSelectOffice = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectOffice = false;
                    }
                    break;

                // Leaving speech patterns: same rule, and the speech icon is set or cleared to
                // match.
                case SpeechPattern:
                    boolean allQuadrantsSpeechOK = hasCheckedClue(ResultsManager.getInstance().upperLeftSpeechPatterns) && hasCheckedClue(ResultsManager.getInstance().lowerLeftSpeechPatterns) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightSpeechPatterns) && hasCheckedClue(ResultsManager.getInstance().lowerRightSpeechPatterns);

                    boolean isEmptySpeech = (!hasCheckedClue(ResultsManager.getInstance().upperLeftSpeechPatterns) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftSpeechPatterns) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightSpeechPatterns) && !hasCheckedClue(ResultsManager.getInstance().lowerRightSpeechPatterns));

                    if ((allQuadrantsSpeechOK || isEmptySpeech) && !isQuadrantComplete(Quadrant.SpeechPattern)) {
                        if (allQuadrantsSpeechOK) {
                            speechPatternImage.setSelected(true);
                        }

                        if (isEmptySpeech) {
                            speechPatternImage.setSelected(false);
                        }

                        canSelectOffice = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectOffice = false;
                    }
                    break;

                // Leaving body language: same rule, and the body-language icon is set or cleared
                // to match.
                case BodyLanguage:
                    boolean allQuadrantsBodyOK = hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage) && hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage) &&
                            hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage) && hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage);

                    boolean isEmptyBody = (!hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage) && !hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage) &&
                            !hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage) && !hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage));

                    if ((allQuadrantsBodyOK || isEmptyBody) && !isQuadrantComplete(Quadrant.BodyLanguage)) {
                        if (allQuadrantsBodyOK) {
                            bodyLanguageImage.setSelected(true);
                        }

                        if (isEmptyBody) {
                            bodyLanguageImage.setSelected(false);
                        }

                        canSelectOffice = true;
                    } else {
                        DialogHelper.getInstance().showMessage(this, null, getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
                        canSelectOffice = false;
                    }
                    break;

                default:
                    canSelectOffice = false;
                    break;
            }

            if (canSelectOffice) {
                statementContainer.setBackgroundResource(0);
                speechPatternContainer.setBackgroundResource(0);
                bodyLanguageContainer.setBackgroundResource(0);
                officeWorkspaceContainer.setBackgroundResource(R.drawable.selecteur_btn);

                // Row 4 is the lowest cursor position.
                animateCursorToQuadrant(4);
                selectedQuadrant = Quadrant.WorkOffice;
            }
        }
    }

    /**
     * Same show-or-reshow logic for the office dialog; selectedQuadrant becomes WorkOffice.
     */
    public void openWorkOfficeDialog() {
        if (workOfficeDialog.isAdded())
        {
            workOfficeDialog.getDialog().show();
        }
        else {
            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            workOfficeDialog.show(fm, "applyOfficeDialogFragmentWorkOffice");
        }

        selectedQuadrant = Quadrant.WorkOffice;
    }

    /**
     * Phone commit. It needs at least one clue answered in all four lists, and the current clue
     * must be either full or untouched. Each full clue is then written through its save method,
     * and its update time in seconds goes on an AssessmentSync. Partly filled clues are left out.
     * Success sets RESULT_OK and finishes; otherwise a message is shown and the screen stays open.
     */
    public void submitAssessment() {
        // hasAllQuadrantsComplete is true when any one clue is full. Example: statements full,
        // speech half filled, statements dialog opened last: selectedQuadrant is Statement and
        // full, so the commit goes ahead and only statements are saved.
        if (hasAllQuadrantsComplete() && (isQuadrantFullySelected(selectedQuadrant) || isQuadrantNotStarted(selectedQuadrant))) {
            AssessmentSync assessmentDetails = new AssessmentSync();
            // Expects customer to be set; a null customer throws here before anything is saved.
            assessmentDetails.setEmail(customer.getEmail());

            // Each clue reads the clock separately, so two clues saved in one commit can carry
            // times a second apart.
            if (isQuadrantFullySelected(Quadrant.Statement)) {
                saveStatements(customer);
                assessmentDetails.setUpdate_clue_statements("" + ScoreCalculator.getInstance().currentTimeSeconds());
            }

            if (isQuadrantFullySelected(Quadrant.SpeechPattern)) {
                saveSpeechPatterns(customer);
                assessmentDetails.setUpdate_clue_speech("" + ScoreCalculator.getInstance().currentTimeSeconds());
            }

            if (isQuadrantFullySelected(Quadrant.BodyLanguage)) {
                saveBodyLanguages(customer);
                assessmentDetails.setUpdate_clue_body("" + ScoreCalculator.getInstance().currentTimeSeconds());
            }

            if (isQuadrantFullySelected(Quadrant.WorkOffice)) {
                saveOfficeWorkspaces(customer);
                assessmentDetails.setUpdate_clue_workspace("" + ScoreCalculator.getInstance().currentTimeSeconds());
            }

            // RESULT_OK tells the caller that a commit took place; the shared lists are then
            // cleared by onDestroy.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            DialogHelper.getInstance().showMessage(this, "", getString(R.string.msg_indices_non_selectionnee), getResources().getString(R.string.ok));
        }
    }

    /**
     * Tablet commit. It needs one full clue somewhere, and the clue on screen must be not complete
     * and either full or untouched. Every clue that is full or untouched is then saved. An
     * untouched clue writes no rows, but with reassessMode 1 it still deletes the customer's old
     * rows for that clue. Only full clues get an update time.
     */
    public void saveAssessment() {
        // Trace: statements full with some list's last question unanswered, speech untouched, on
        // Statement: the check passes, statements are saved with a time and speech is saved empty.
        // If every last statement question were answered, isQuadrantComplete would fail it and the
        // third message would be shown.
        if (hasAllQuadrantsComplete() && !isQuadrantComplete(selectedQuadrant) && (isQuadrantFullySelected(selectedQuadrant) || isQuadrantEmpty(selectedQuadrant))) {
            AssessmentSync assessmentDetails = new AssessmentSync();
            assessmentDetails.setEmail(customer.getEmail());

            // A partly filled clue fails both tests, so it is neither saved nor cleared.
            if (isQuadrantFullySelected(Quadrant.Statement) || isQuadrantEmpty(Quadrant.Statement)) {
                saveStatements(customer);

                if (isQuadrantFullySelected(Quadrant.Statement)) {
                    assessmentDetails.setUpdate_clue_statements("" + ScoreCalculator.getInstance().currentTimeSeconds());
                }
            }

            if (isQuadrantFullySelected(Quadrant.SpeechPattern) || isQuadrantEmpty(Quadrant.SpeechPattern)) {
                saveSpeechPatterns(customer);

                if (isQuadrantFullySelected(Quadrant.SpeechPattern)) {
                    assessmentDetails.setUpdate_clue_speech("" + ScoreCalculator.getInstance().currentTimeSeconds());
                }
            }

            if (isQuadrantFullySelected(Quadrant.BodyLanguage) || isQuadrantEmpty(Quadrant.BodyLanguage)) {
                saveBodyLanguages(customer);

                if (isQuadrantFullySelected(Quadrant.BodyLanguage)) {
                    assessmentDetails.setUpdate_clue_body("" + ScoreCalculator.getInstance().currentTimeSeconds());
                }
            }

            if (isQuadrantFullySelected(Quadrant.WorkOffice) || isQuadrantEmpty(Quadrant.WorkOffice)) {
                saveOfficeWorkspaces(customer);

                if (isQuadrantFullySelected(Quadrant.WorkOffice)) {
                    assessmentDetails.setUpdate_clue_workspace("" + ScoreCalculator.getInstance().currentTimeSeconds());
                }
            }

            setResult(Activity.RESULT_OK);
            finish();
        } else if (!isQuadrantComplete(selectedQuadrant) && (isQuadrantFullySelected(selectedQuadrant) || isQuadrantEmpty(selectedQuadrant))) {
            DialogHelper.getInstance().showMessage(this, "", getString(R.string.msg_indices_non_selectionnee), getResources().getString(R.string.ok));
        } else {
            // Every other case, a half-filled or complete clue on screen, gets the same message
            // the tablet switches use.
            DialogHelper.getInstance().showMessage(this, "", getString(R.string.msg_quadrant_without_clues_checked), getResources().getString(R.string.ok));
        }
    }

    /**
     * Turns each answered statement into a Statements row tagged a to d by list (upper left, lower
     * left, upper right, lower right) and writes the rows through StatementsEntityDao. An answer
     * whose bool is "true" adds its question ID to that list's ID array. Any other answer sets the
     * list's custom blurb to its comment, and a later one overwrites an earlier one. The sync
     * objects use clue number 1.
     */
    public void saveStatements(Customer customer) {
        ArrayList<String> arrayQuadrantIDa = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDb = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDc = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDd = new ArrayList<>();

        // An empty string is kept for a list that has no non-true answer.
        String customBlurbQa = "";
        String customBlurbQb = "";
        String customBlurbQc = "";
        String customBlurbQd = "";

        ArrayList<Statements> objectStatements = new ArrayList<Statements>();

        for (Question currentQuestion : ResultsManager.getInstance().upperLeftStatements) {
            if (currentQuestion.isAnswered()) {
                Statements thisObjectStatement = new Statements();

                thisObjectStatement.setQuestionID(currentQuestion.getQuestionId());
                thisObjectStatement.setQuadrantName("a");
                // Date is the current time in whole seconds as text, read once per row.
                thisObjectStatement.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectStatement.setCustomer(customer);
                thisObjectStatement.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectStatement.setQuestionIndex(currentQuestion.getIndex());
                thisObjectStatement.setResponseArrayString(currentQuestion.getComment());

                objectStatements.add(thisObjectStatement);

                // The check compares the stored text, so only the exact string "true" goes to the
                // ID list; "false", "TRUE" or anything else is treated as a custom answer.
                if (thisObjectStatement.getResponseBool().equals("true"))
                    arrayQuadrantIDa.add(thisObjectStatement.getQuestionID());
                else
                    customBlurbQa = thisObjectStatement.getResponseArrayString();
            }
        }

        // Lower left is list b; the steps are the same as for a.
        for (Question currentQuestion : ResultsManager.getInstance().lowerLeftStatements) {
            if (currentQuestion.isAnswered()) {
                Statements thisObjectStatement = new Statements();

                thisObjectStatement.setQuestionID(currentQuestion.getQuestionId());
                thisObjectStatement.setQuadrantName("b");
                thisObjectStatement.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectStatement.setCustomer(customer);
                thisObjectStatement.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectStatement.setQuestionIndex(currentQuestion.getIndex());
                thisObjectStatement.setResponseArrayString(currentQuestion.getComment());

                objectStatements.add(thisObjectStatement);

                if (thisObjectStatement.getResponseBool().equals("true"))
                    arrayQuadrantIDb.add(thisObjectStatement.getQuestionID());
                else
                    customBlurbQb = thisObjectStatement.getResponseArrayString();
            }
        }

        // Upper right is list c.
        for (Question currentQuestion : ResultsManager.getInstance().upperRightStatements) {
            if (currentQuestion.isAnswered()) {
                Statements thisObjectStatement = new Statements();

                thisObjectStatement.setQuestionID(currentQuestion.getQuestionId());
                thisObjectStatement.setQuadrantName("c");
                thisObjectStatement.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectStatement.setCustomer(customer);
                thisObjectStatement.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectStatement.setQuestionIndex(currentQuestion.getIndex());
                thisObjectStatement.setResponseArrayString(currentQuestion.getComment());

                objectStatements.add(thisObjectStatement);

                if (thisObjectStatement.getResponseBool().equals("true"))
                    arrayQuadrantIDc.add(thisObjectStatement.getQuestionID());
                else
                    customBlurbQc = thisObjectStatement.getResponseArrayString();
            }
        }

        // Lower right is list d, the last one read.
        for (Question currentQuestion : ResultsManager.getInstance().lowerRightStatements) {
            if (currentQuestion.isAnswered()) {
                Statements thisObjectStatement = new Statements();

                thisObjectStatement.setQuestionID(currentQuestion.getQuestionId());
                thisObjectStatement.setQuadrantName("d");
                thisObjectStatement.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectStatement.setCustomer(customer);
                thisObjectStatement.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectStatement.setQuestionIndex(currentQuestion.getIndex());
                thisObjectStatement.setResponseArrayString(currentQuestion.getComment());

                objectStatements.add(thisObjectStatement);

                if (thisObjectStatement.getResponseBool().equals("true"))
                    arrayQuadrantIDd.add(thisObjectStatement.getQuestionID());
                else
                    customBlurbQd = thisObjectStatement.getResponseArrayString();
            }
        }

        // Save in database
        if (reassessMode == 1) {
            // Old rows are removed first only when reassessMode is exactly 1. In that mode a
            // commit with nothing answered leaves the customer with no statement rows; other modes
            // keep the old rows before the insert below.
            StatementsEntityDao.getInstance().deleteBlubursByCustomer(customer);
        }

        // Nothing is inserted or built for an empty list, so for an untouched clue only the delete
        // above can take effect.
        if (objectStatements.size() != 0) {
            StatementsEntityDao.getInstance().insertOrReplaceListStatements(objectStatements);

            CustomBlurbSync customBlurbParameter = new CustomBlurbSync();
            // Clue and quadrand value 1 stand for statements here; the other save methods use 2, 3
            // and 4.
            customBlurbParameter.setQuadrand("1");
            customBlurbParameter.setEmail(customer.getEmail());
            customBlurbParameter.setId_clue("1");
            customBlurbParameter.setCustom_blurb_quadrant_a(customBlurbQa);
            customBlurbParameter.setCustom_blurb_quadrant_b(customBlurbQb);
            customBlurbParameter.setCustom_blurb_quadrant_c(customBlurbQc);
            customBlurbParameter.setCustom_blurb_quadrant_d(customBlurbQd);

            BlurbSync blurb = new BlurbSync();
            blurb.setEmail(customer.getEmail());
            blurb.setQuadrand("1");
            blurb.setId_clue("1");
            // toArray with a presized array copies each ID list. An empty list gives a zero-length
            // array, not null.
            blurb.setResponse_quadrant_a(arrayQuadrantIDa.toArray(new String[arrayQuadrantIDa.size()]));
            blurb.setResponse_quadrant_b(arrayQuadrantIDb.toArray(new String[arrayQuadrantIDb.size()]));
            blurb.setResponse_quadrant_c(arrayQuadrantIDc.toArray(new String[arrayQuadrantIDc.size()]));
            blurb.setResponse_quadrant_d(arrayQuadrantIDd.toArray(new String[arrayQuadrantIDd.size()]));
        }
    }

    /**
     * Same procedure as saveStatements over the four speech-pattern lists, written through
     * SpeechPatternEntityDao with clue number 2.
     */
    public void saveSpeechPatterns(Customer customer) {
        ArrayList<String> arrayQuadrantIDa = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDb = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDc = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDd = new ArrayList<>();

        String customBlurbQa = "";
        String customBlurbQb = "";
        String customBlurbQc = "";
        String customBlurbQd = "";

        ArrayList<SpeechPattern> objectSpeechPattern = new ArrayList<SpeechPattern>();

        for (Question currentQuestion : ResultsManager.getInstance().upperLeftSpeechPatterns) {
            if (currentQuestion.isAnswered()) {
                SpeechPattern thisObjectSpeech = new SpeechPattern();

                thisObjectSpeech.setQuestionID(currentQuestion.getQuestionId());
                thisObjectSpeech.setQuadrantName("a");
                thisObjectSpeech.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectSpeech.setCustomer(customer);
                thisObjectSpeech.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectSpeech.setQuestionIndex(currentQuestion.getIndex());
                thisObjectSpeech.setResponseArrayString(currentQuestion.getComment());

                objectSpeechPattern.add(thisObjectSpeech);

                // The last non-"true" answer in list a decides customBlurbQa. With two such
                // answers, the second one's comment wins.
                if (thisObjectSpeech.getResponseBool().equals("true"))
                    arrayQuadrantIDa.add(thisObjectSpeech.getQuestionID());
                else
                    customBlurbQa = thisObjectSpeech.getResponseArrayString();
            }
        }

        for (Question currentQuestion : ResultsManager.getInstance().lowerLeftSpeechPatterns) {
            if (currentQuestion.isAnswered()) {
                SpeechPattern thisObjectSpeech = new SpeechPattern();

                thisObjectSpeech.setQuestionID(currentQuestion.getQuestionId());
                thisObjectSpeech.setQuadrantName("b");
                thisObjectSpeech.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectSpeech.setCustomer(customer);
                thisObjectSpeech.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectSpeech.setQuestionIndex(currentQuestion.getIndex());
                thisObjectSpeech.setResponseArrayString(currentQuestion.getComment());

                objectSpeechPattern.add(thisObjectSpeech);

                if (thisObjectSpeech.getResponseBool().equals("true"))
                    arrayQuadrantIDb.add(thisObjectSpeech.getQuestionID());
                else
                    customBlurbQb = thisObjectSpeech.getResponseArrayString();
            }
        }

        for (Question currentQuestion : ResultsManager.getInstance().upperRightSpeechPatterns) {
            if (currentQuestion.isAnswered())
            {
                SpeechPattern thisObjectSpeech = new SpeechPattern();

                thisObjectSpeech.setQuestionID(currentQuestion.getQuestionId());
                thisObjectSpeech.setQuadrantName("c");
                thisObjectSpeech.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectSpeech.setCustomer(customer);
                thisObjectSpeech.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectSpeech.setQuestionIndex(currentQuestion.getIndex());
                thisObjectSpeech.setResponseArrayString(currentQuestion.getComment());

                objectSpeechPattern.add(thisObjectSpeech);

                if (thisObjectSpeech.getResponseBool().equals("true"))
                    arrayQuadrantIDc.add(thisObjectSpeech.getQuestionID());
                else
                    customBlurbQc = thisObjectSpeech.getResponseArrayString();
            }
        }

        for (Question currentQuestion : ResultsManager.getInstance().lowerRightSpeechPatterns) {
            if (currentQuestion.isAnswered())
            {
                SpeechPattern thisObjectSpeech = new SpeechPattern();

                thisObjectSpeech.setQuestionID(currentQuestion.getQuestionId());
                thisObjectSpeech.setQuadrantName("d");
                thisObjectSpeech.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectSpeech.setCustomer(customer);
                thisObjectSpeech.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectSpeech.setQuestionIndex(currentQuestion.getIndex());
                thisObjectSpeech.setResponseArrayString(currentQuestion.getComment());

                objectSpeechPattern.add(thisObjectSpeech);

                if (thisObjectSpeech.getResponseBool().equals("true"))
                    arrayQuadrantIDd.add(thisObjectSpeech.getQuestionID());
                else
                    customBlurbQd = thisObjectSpeech.getResponseArrayString();
            }
        }

        // Save in database
        if (reassessMode == 1) {
            // Delete-then-insert as in saveStatements, again only when reassessMode is 1.
            SpeechPatternEntityDao.getInstance().deleteBlubursByCustomer(customer);
        }

        if (objectSpeechPattern.size() != 0) {
            SpeechPatternEntityDao.getInstance().insertOrReplaceListSpeechPattern(objectSpeechPattern);

            CustomBlurbSync customBlurbParameter = new CustomBlurbSync();
            // Clue number 2 marks speech patterns in both sync objects.
            customBlurbParameter.setQuadrand("2");
            customBlurbParameter.setEmail(customer.getEmail());
            customBlurbParameter.setId_clue("2");
            customBlurbParameter.setCustom_blurb_quadrant_a(customBlurbQa);
            customBlurbParameter.setCustom_blurb_quadrant_b(customBlurbQb);
            customBlurbParameter.setCustom_blurb_quadrant_c(customBlurbQc);
            customBlurbParameter.setCustom_blurb_quadrant_d(customBlurbQd);

            BlurbSync blurb = new BlurbSync();
            blurb.setEmail(customer.getEmail());
            blurb.setQuadrand("2");
            blurb.setId_clue("2");
            blurb.setResponse_quadrant_a(arrayQuadrantIDa.toArray(new String[arrayQuadrantIDa.size()]));
            blurb.setResponse_quadrant_b(arrayQuadrantIDb.toArray(new String[arrayQuadrantIDb.size()]));
            blurb.setResponse_quadrant_c(arrayQuadrantIDc.toArray(new String[arrayQuadrantIDc.size()]));
            blurb.setResponse_quadrant_d(arrayQuadrantIDd.toArray(new String[arrayQuadrantIDd.size()]));
        }
    }

    /**
     * Same procedure for the body-language lists through BodyLanguageEntityDao, with clue number
     * 3.
     */
    public void saveBodyLanguages(Customer customer) {
        ArrayList<String> arrayQuadrantIDa = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDb = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDc = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDd = new ArrayList<>();

        String customBlurbQa = "";
        String customBlurbQb = "";
        String customBlurbQc = "";
        String customBlurbQd = "";

        ArrayList<BodyLanguage> objectBodyLanguage = new ArrayList<BodyLanguage>();

        for (Question currentQuestion : ResultsManager.getInstance().upperLeftBodyLanguage) {
            if (currentQuestion.isAnswered()) {
                BodyLanguage thisObjectBody = new BodyLanguage();

                thisObjectBody.setQuestionID(currentQuestion.getQuestionId());
                thisObjectBody.setQuadrantName("a");
                thisObjectBody.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectBody.setCustomer(customer);
                thisObjectBody.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectBody.setQuestionIndex(currentQuestion.getIndex());
                thisObjectBody.setResponseArrayString(currentQuestion.getComment());

                objectBodyLanguage.add(thisObjectBody);

                // Example: list a holds answered questions q1 ("true") and q2 ("false", comment
                // "x"). q1 goes to arrayQuadrantIDa and customBlurbQa becomes "x"; both still
                // become rows.
                if (thisObjectBody.getResponseBool().equals("true"))
                    arrayQuadrantIDa.add(thisObjectBody.getQuestionID());
                else
                    customBlurbQa = thisObjectBody.getResponseArrayString();
            }
        }

        for (Question currentQuestion : ResultsManager.getInstance().lowerLeftBodyLanguage) {
            if (currentQuestion.isAnswered()) {
                BodyLanguage thisObjectBody = new BodyLanguage();

                thisObjectBody.setQuestionID(currentQuestion.getQuestionId());
                thisObjectBody.setQuadrantName("b");
                thisObjectBody.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectBody.setCustomer(customer);
                thisObjectBody.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectBody.setQuestionIndex(currentQuestion.getIndex());
                thisObjectBody.setResponseArrayString(currentQuestion.getComment());

                objectBodyLanguage.add(thisObjectBody);

                if (thisObjectBody.getResponseBool().equals("true"))
                    arrayQuadrantIDb.add(thisObjectBody.getQuestionID());
                else
                    customBlurbQb = thisObjectBody.getResponseArrayString();
            }
        }

        for (Question currentQuestion : ResultsManager.getInstance().upperRightBodyLanguage) {
            if (currentQuestion.isAnswered()) {
                BodyLanguage thisObjectBody = new BodyLanguage();

                thisObjectBody.setQuestionID(currentQuestion.getQuestionId());
                thisObjectBody.setQuadrantName("c");
                thisObjectBody.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectBody.setCustomer(customer);
                thisObjectBody.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectBody.setQuestionIndex(currentQuestion.getIndex());
                thisObjectBody.setResponseArrayString(currentQuestion.getComment());

                objectBodyLanguage.add(thisObjectBody);

                if (thisObjectBody.getResponseBool().equals("true"))
                    arrayQuadrantIDc.add(thisObjectBody.getQuestionID());
                else
                    customBlurbQc = thisObjectBody.getResponseArrayString();
            }
        }

        for (Question currentQuestion : ResultsManager.getInstance().lowerRightBodyLanguage) {
            if (currentQuestion.isAnswered()) {
                BodyLanguage thisObjectBody = new BodyLanguage();

                thisObjectBody.setQuestionID(currentQuestion.getQuestionId());
                thisObjectBody.setQuadrantName("d");
                thisObjectBody.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectBody.setCustomer(customer);
                thisObjectBody.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectBody.setQuestionIndex(currentQuestion.getIndex());
                thisObjectBody.setResponseArrayString(currentQuestion.getComment());

                objectBodyLanguage.add(thisObjectBody);

                if (thisObjectBody.getResponseBool().equals("true"))
                    arrayQuadrantIDd.add(thisObjectBody.getQuestionID());
                else
                    customBlurbQd = thisObjectBody.getResponseArrayString();
            }
        }

        // Save in database
        if (reassessMode == 1) {
            // Body-language rows are deleted before the insert only when reassessMode is 1.
            BodyLanguageEntityDao.getInstance().deleteBlubursByCustomer(customer);
        }

        if (objectBodyLanguage.size() != 0) {
            BodyLanguageEntityDao.getInstance().insertOrReplaceListBodyLanguage(objectBodyLanguage);

            CustomBlurbSync customBlurbParameter = new CustomBlurbSync();
            // Clue number 3 marks body language.
            customBlurbParameter.setQuadrand("3");
            customBlurbParameter.setEmail(customer.getEmail());
            customBlurbParameter.setId_clue("3");
            customBlurbParameter.setCustom_blurb_quadrant_a(customBlurbQa);
            customBlurbParameter.setCustom_blurb_quadrant_b(customBlurbQb);
            customBlurbParameter.setCustom_blurb_quadrant_c(customBlurbQc);
            customBlurbParameter.setCustom_blurb_quadrant_d(customBlurbQd);

            BlurbSync blurb = new BlurbSync();
            blurb.setEmail(customer.getEmail());
            blurb.setQuadrand("3");
            blurb.setId_clue("3");
            blurb.setResponse_quadrant_a(arrayQuadrantIDa.toArray(new String[arrayQuadrantIDa.size()]));
            blurb.setResponse_quadrant_b(arrayQuadrantIDb.toArray(new String[arrayQuadrantIDb.size()]));
            blurb.setResponse_quadrant_c(arrayQuadrantIDc.toArray(new String[arrayQuadrantIDc.size()]));
            blurb.setResponse_quadrant_d(arrayQuadrantIDd.toArray(new String[arrayQuadrantIDd.size()]));
        }
    }

    /**
     * Same procedure for the office-workspace lists through OfficeWorkSpaceEntityDao, with clue
     * number 4.
     */
    public void saveOfficeWorkspaces(Customer customer) {
        ArrayList<String> arrayQuadrantIDa = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDb = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDc = new ArrayList<>();
        ArrayList<String> arrayQuadrantIDd = new ArrayList<>();

        String customBlurbQa = "";
        String customBlurbQb = "";
        String customBlurbQc = "";
        String customBlurbQd = "";

        ArrayList<OfficeWorkSpace> objectOfficeWorkSpace = new ArrayList<OfficeWorkSpace>();

        for (Question currentQuestion : ResultsManager.getInstance().upperLeftOfficeWorkspace) {
            if (currentQuestion.isAnswered()) {
                OfficeWorkSpace thisObjectOffice = new OfficeWorkSpace();

                thisObjectOffice.setQuestionID(currentQuestion.getQuestionId());
                thisObjectOffice.setQuadrantName("a");
                thisObjectOffice.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectOffice.setCustomer(customer);
                thisObjectOffice.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectOffice.setQuestionIndex(currentQuestion.getIndex());
                thisObjectOffice.setResponseArrayString(currentQuestion.getComment());

                objectOfficeWorkSpace.add(thisObjectOffice);

                // A "true" answer contributes its ID; any other answer replaces the list's custom
                // blurb with its comment.
                if (thisObjectOffice.getResponseBool().equals("true"))
                    arrayQuadrantIDa.add(thisObjectOffice.getQuestionID());
                else
                    customBlurbQa = thisObjectOffice.getResponseArrayString();
            }
        }


        for (Question currentQuestion : ResultsManager.getInstance().lowerLeftOfficeWorkspace) {
            if (currentQuestion.isAnswered()) {
                OfficeWorkSpace thisObjectOffice = new OfficeWorkSpace();

                thisObjectOffice.setQuestionID(currentQuestion.getQuestionId());
                thisObjectOffice.setQuadrantName("b");
                thisObjectOffice.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectOffice.setCustomer(customer);
                thisObjectOffice.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectOffice.setQuestionIndex(currentQuestion.getIndex());
                thisObjectOffice.setResponseArrayString(currentQuestion.getComment());

                objectOfficeWorkSpace.add(thisObjectOffice);

                if (thisObjectOffice.getResponseBool().equals("true"))
                    arrayQuadrantIDb.add(thisObjectOffice.getQuestionID());
                else
                    customBlurbQb = thisObjectOffice.getResponseArrayString();
            }
        }


        for (Question currentQuestion : ResultsManager.getInstance().upperRightOfficeWorkspace) {
            if (currentQuestion.isAnswered()) {
                OfficeWorkSpace thisObjectOffice = new OfficeWorkSpace();

                thisObjectOffice.setQuestionID(currentQuestion.getQuestionId());
                thisObjectOffice.setQuadrantName("c");
                thisObjectOffice.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectOffice.setCustomer(customer);
                thisObjectOffice.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectOffice.setQuestionIndex(currentQuestion.getIndex());
                thisObjectOffice.setResponseArrayString(currentQuestion.getComment());

                objectOfficeWorkSpace.add(thisObjectOffice);

                if (thisObjectOffice.getResponseBool().equals("true"))
                    arrayQuadrantIDc.add(thisObjectOffice.getQuestionID());
                else
                    customBlurbQc = thisObjectOffice.getResponseArrayString();
            }
        }


        for (Question currentQuestion : ResultsManager.getInstance().lowerRightOfficeWorkspace) {
            if (currentQuestion.isAnswered())
            {
                OfficeWorkSpace thisObjectOffice = new OfficeWorkSpace();

                thisObjectOffice.setQuestionID(currentQuestion.getQuestionId());
                thisObjectOffice.setQuadrantName("d");
                thisObjectOffice.setDate("" + ScoreCalculator.getInstance().currentTimeSeconds());
                thisObjectOffice.setCustomer(customer);
                thisObjectOffice.setResponseBool(currentQuestion.getBoolQuestionValue());
                thisObjectOffice.setQuestionIndex(currentQuestion.getIndex());
                thisObjectOffice.setResponseArrayString(currentQuestion.getComment());

                objectOfficeWorkSpace.add(thisObjectOffice);

                if (thisObjectOffice.getResponseBool().equals("true"))
                    arrayQuadrantIDd.add(thisObjectOffice.getQuestionID());
                else
                    customBlurbQd = thisObjectOffice.getResponseArrayString();
            }
        }

        // Save in database
        if (reassessMode == 1) {
            // Office rows are deleted before the insert only when reassessMode is 1.
            OfficeWorkSpaceEntityDao.getInstance().deleteBlubursByCustomer(customer);
        }

        if (objectOfficeWorkSpace.size() != 0) {
            OfficeWorkSpaceEntityDao.getInstance().insertOrReplaceListOfficeWorkSpace(objectOfficeWorkSpace);

            CustomBlurbSync customBlurbParameter = new CustomBlurbSync();
            // Clue number 4 marks office workspace.
            customBlurbParameter.setQuadrand("4");
            customBlurbParameter.setEmail(customer.getEmail());
            customBlurbParameter.setId_clue("4");
            customBlurbParameter.setCustom_blurb_quadrant_a(customBlurbQa);
            customBlurbParameter.setCustom_blurb_quadrant_b(customBlurbQb);
            customBlurbParameter.setCustom_blurb_quadrant_c(customBlurbQc);
            customBlurbParameter.setCustom_blurb_quadrant_d(customBlurbQd);

            BlurbSync blurb = new BlurbSync();
            blurb.setEmail(customer.getEmail());
            blurb.setQuadrand("4");
            blurb.setId_clue("4");
            blurb.setResponse_quadrant_a(arrayQuadrantIDa.toArray(new String[arrayQuadrantIDa.size()]));
            blurb.setResponse_quadrant_b(arrayQuadrantIDb.toArray(new String[arrayQuadrantIDb.size()]));
            blurb.setResponse_quadrant_c(arrayQuadrantIDc.toArray(new String[arrayQuadrantIDc.size()]));
            blurb.setResponse_quadrant_d(arrayQuadrantIDd.toArray(new String[arrayQuadrantIDd.size()]));
        }
    }

    /**
     * Static check that the last question of each of the clue's four lists is answered; earlier
     * questions are not looked at. Every list must be non-empty, because get(size - 1) on an empty
     * list throws IndexOutOfBoundsException. none returns false, and a null argument throws at the
     * switch.
     */
    public static boolean isQuadrantComplete(Quadrant pQuadrant) {
        boolean returnValue = false;

        switch (pQuadrant) {
            case Statement:
                // Example: with four statement lists of 5 questions each, the result is true only
                // if index 4 is answered in all four lists.
                if ((ResultsManager.getInstance().upperLeftStatements.get(ResultsManager.getInstance().upperLeftStatements.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().lowerLeftStatements.get(ResultsManager.getInstance().lowerLeftStatements.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().upperRightStatements.get(ResultsManager.getInstance().upperRightStatements.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().lowerRightStatements.get(ResultsManager.getInstance().lowerRightStatements.size() - 1).isAnswered())) {
                    returnValue = true;
                }
                break;

            case SpeechPattern:
                if ((ResultsManager.getInstance().upperLeftSpeechPatterns.get(ResultsManager.getInstance().upperLeftSpeechPatterns.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().lowerLeftSpeechPatterns.get(ResultsManager.getInstance().lowerLeftSpeechPatterns.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().upperRightSpeechPatterns.get(ResultsManager.getInstance().upperRightSpeechPatterns.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().lowerRightSpeechPatterns.get(ResultsManager.getInstance().lowerRightSpeechPatterns.size() - 1).isAnswered())) {
                    returnValue = true;
                }
                break;

            case BodyLanguage:
                if ((ResultsManager.getInstance().upperLeftBodyLanguage.get(ResultsManager.getInstance().upperLeftBodyLanguage.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().lowerLeftBodyLanguage.get(ResultsManager.getInstance().lowerLeftBodyLanguage.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().upperRightBodyLanguage.get(ResultsManager.getInstance().upperRightBodyLanguage.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().lowerRightBodyLanguage.get(ResultsManager.getInstance().lowerRightBodyLanguage.size() - 1).isAnswered())) {
                    returnValue = true;
                }
                break;

            case WorkOffice:
                if ((ResultsManager.getInstance().upperLeftOfficeWorkspace.get(ResultsManager.getInstance().upperLeftOfficeWorkspace.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().lowerLeftOfficeWorkspace.get(ResultsManager.getInstance().lowerLeftOfficeWorkspace.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().upperRightOfficeWorkspace.get(ResultsManager.getInstance().upperRightOfficeWorkspace.size() - 1).isAnswered()) &&
                        (ResultsManager.getInstance().lowerRightOfficeWorkspace.get(ResultsManager.getInstance().lowerRightOfficeWorkspace.size() - 1).isAnswered())) {
                    returnValue = true;
                }
                break;
        }

        return returnValue;
    }

    /**
     * True when at least one clue is full, meaning each of its four lists has an answered
     * question. The clues are joined with ||, so one full clue is enough. Both commit methods use
     * it as the test that something can be saved.
     */
    public boolean hasAllQuadrantsComplete() {
        boolean returnValue = false;

        if ((hasCheckedClue(ResultsManager.getInstance().upperLeftStatements) && hasCheckedClue(ResultsManager.getInstance().lowerLeftStatements) && hasCheckedClue(ResultsManager.getInstance().upperRightStatements) && hasCheckedClue(ResultsManager.getInstance().lowerRightStatements)) ||

                // Check if at least 1 question of each clue has been answered
                (hasCheckedClue(ResultsManager.getInstance().upperLeftSpeechPatterns) && hasCheckedClue(ResultsManager.getInstance().lowerLeftSpeechPatterns) && hasCheckedClue(ResultsManager.getInstance().upperRightSpeechPatterns) && hasCheckedClue(ResultsManager.getInstance().lowerRightSpeechPatterns)) ||
                (hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage) && hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage) && hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage) && hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage)) ||
                (hasCheckedClue(ResultsManager.getInstance().upperLeftOfficeWorkspace) && hasCheckedClue(ResultsManager.getInstance().lowerLeftOfficeWorkspace) && hasCheckedClue(ResultsManager.getInstance().upperRightOfficeWorkspace) && hasCheckedClue(ResultsManager.getInstance().lowerRightOfficeWorkspace))) {

            returnValue = true;
        }

        return returnValue;
    }

    /**
     * Scans from the front and stops at the first answered question. An empty list returns false,
     * and a null list throws.
     */
    public static boolean hasCheckedClue(ArrayList<Question> pQuestions) {
        boolean returnValue = false;

        int counter = 0;

        while (counter < pQuestions.size() && returnValue == false) {
            if (pQuestions.get(counter).isAnswered()) {
                returnValue = true;

            }

            counter++;
        }

        return returnValue;
    }

    /**
     * Reads the customer's saved statement rows for each letter a to d and marks the matching
     * question in that letter's list as answered. For rows stored as "false", the saved text is
     * put back as the question's comment; "true" rows only set answered. Rows whose question ID is
     * not in the list are skipped.
     */
    public void loadStatementAnswers() {
        // Expects customer to be set. The letters follow the same list order that saveStatements
        // writes.
        List<Statements> statementAnswers = StatementsEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("a", customer);
        int counter = 0;
        
        for(Statements statement: statementAnswers) {
            counter = indexOfStatement(statement, ResultsManager.getInstance().upperLeftStatements);
            
            // indexOfStatement returns -1 for an unknown ID, and this check skips it instead of
            // letting get(-1) throw.
            if (counter != -1) {
                ResultsManager.getInstance().upperLeftStatements.get(counter).setAnswered(true);
                
                if (statement.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().upperLeftStatements.get(counter).setComment(statement.getResponseArrayString());
                }
            }
        }

        // Clears the previous letter's result list, which must therefore be mutable, before
        // fetching the next letter.
        statementAnswers.clear();
        statementAnswers = StatementsEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("b", customer);
        
        for(Statements statement: statementAnswers) {
            counter = indexOfStatement(statement, ResultsManager.getInstance().lowerLeftStatements);
            
            if (counter != -1) {
                ResultsManager.getInstance().lowerLeftStatements.get(counter).setAnswered(true);

                if (statement.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().lowerLeftStatements.get(counter).setComment(statement.getResponseArrayString());
                }
            }
        }

        statementAnswers.clear();
        statementAnswers = StatementsEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("c", customer);
        
        for(Statements statement: statementAnswers) {
            counter = indexOfStatement(statement, ResultsManager.getInstance().upperRightStatements);
            
            if (counter != -1) {
                ResultsManager.getInstance().upperRightStatements.get(counter).setAnswered(true);
                
                if (statement.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().upperRightStatements.get(counter).setComment(statement.getResponseArrayString());
                }
            }
        }

        statementAnswers.clear();
        statementAnswers = StatementsEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("d", customer);
        
        for(Statements statement: statementAnswers) {
            counter = indexOfStatement(statement, ResultsManager.getInstance().lowerRightStatements);
            
            if (counter != -1) {
                ResultsManager.getInstance().lowerRightStatements.get(counter).setAnswered(true);
                if (statement.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().lowerRightStatements.get(counter).setComment(statement.getResponseArrayString());
                }
            }
        }
    }

    /**
     * Same restore for speech patterns, through SpeechPatternEntityDao and indexOfSpeechPattern,
     * letters a to d.
     */
    public void loadSpeechPatternAnswers() {
        List<SpeechPattern> speechPatternAnswers = SpeechPatternEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("a", customer);
        int counter = 0;
        
        for(SpeechPattern speechPattern: speechPatternAnswers) {
            counter = indexOfSpeechPattern(speechPattern, ResultsManager.getInstance().upperLeftSpeechPatterns);
            
            if (counter != -1) {
                ResultsManager.getInstance().upperLeftSpeechPatterns.get(counter).setAnswered(true);
                
                // The comment is restored only for "false" rows, matching saveSpeechPatterns,
                // where non-"true" answers carry their comment.
                if (speechPattern.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().upperLeftSpeechPatterns.get(counter).setComment(speechPattern.getResponseArrayString());
                }
            }
        }

        speechPatternAnswers.clear();
        speechPatternAnswers = SpeechPatternEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("b", customer);
        
        for(SpeechPattern speechPattern: speechPatternAnswers) {
            counter = indexOfSpeechPattern(speechPattern, ResultsManager.getInstance().lowerLeftSpeechPatterns);
            
            if (counter != -1) {
                ResultsManager.getInstance().lowerLeftSpeechPatterns.get(counter).setAnswered(true);
                
                if (speechPattern.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().lowerLeftSpeechPatterns.get(counter).setComment(speechPattern.getResponseArrayString());
                }
            }
        }

        speechPatternAnswers.clear();
        speechPatternAnswers = SpeechPatternEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("c", customer);
        
        for(SpeechPattern speechPattern: speechPatternAnswers) {
            counter = indexOfSpeechPattern(speechPattern, ResultsManager.getInstance().upperRightSpeechPatterns);
            
            if (counter != -1) {
                ResultsManager.getInstance().upperRightSpeechPatterns.get(counter).setAnswered(true);
                
                if (speechPattern.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().upperRightSpeechPatterns.get(counter).setComment(speechPattern.getResponseArrayString());
                }
            }
        }

        speechPatternAnswers.clear();
        speechPatternAnswers = SpeechPatternEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("d", customer);
        
        for(SpeechPattern speechPattern: speechPatternAnswers) {
            counter = indexOfSpeechPattern(speechPattern, ResultsManager.getInstance().lowerRightSpeechPatterns);
            
            if (counter != -1) {
                ResultsManager.getInstance().lowerRightSpeechPatterns.get(counter).setAnswered(true);
                
                if (speechPattern.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().lowerRightSpeechPatterns.get(counter).setComment(speechPattern.getResponseArrayString());
                }
            }
        }
    }

    /**
     * Same restore for body language, through BodyLanguageEntityDao and indexOfBodyLanguage.
     */
    public void loadBodyLanguageAnswers() {
        List<BodyLanguage> bodyLanguageAnswers = BodyLanguageEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("a", customer);
        int counter = 0;
        
        for(BodyLanguage bodyLanguage: bodyLanguageAnswers) {
            counter = indexOfBodyLanguage(bodyLanguage, ResultsManager.getInstance().upperLeftBodyLanguage);
            
            if (counter != -1) {
                ResultsManager.getInstance().upperLeftBodyLanguage.get(counter).setAnswered(true);
                
                if (bodyLanguage.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().upperLeftBodyLanguage.get(counter).setComment(bodyLanguage.getResponseArrayString());
                }
            }
        }

        bodyLanguageAnswers.clear();
        bodyLanguageAnswers = BodyLanguageEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("b", customer);
        
        for(BodyLanguage bodyLanguage: bodyLanguageAnswers) {
            counter = indexOfBodyLanguage(bodyLanguage, ResultsManager.getInstance().lowerLeftBodyLanguage);
            
            if (counter != -1) {
                ResultsManager.getInstance().lowerLeftBodyLanguage.get(counter).setAnswered(true);
                
                if (bodyLanguage.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().lowerLeftBodyLanguage.get(counter).setComment(bodyLanguage.getResponseArrayString());
                }
            }
        }

        bodyLanguageAnswers.clear();
        bodyLanguageAnswers = BodyLanguageEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("c", customer);
        
        for(BodyLanguage bodyLanguage: bodyLanguageAnswers) {
            counter = indexOfBodyLanguage(bodyLanguage, ResultsManager.getInstance().upperRightBodyLanguage);
            
            if (counter != -1) {
                ResultsManager.getInstance().upperRightBodyLanguage.get(counter).setAnswered(true);
                
                if (bodyLanguage.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().upperRightBodyLanguage.get(counter).setComment(bodyLanguage.getResponseArrayString());
                }
            }
        }

        bodyLanguageAnswers.clear();
        bodyLanguageAnswers = BodyLanguageEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("d", customer);
        
        for(BodyLanguage bodyLanguage: bodyLanguageAnswers) {
            counter = indexOfBodyLanguage(bodyLanguage, ResultsManager.getInstance().lowerRightBodyLanguage);
            
            if (counter != -1) {
                ResultsManager.getInstance().lowerRightBodyLanguage.get(counter).setAnswered(true);
                
                if (bodyLanguage.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().lowerRightBodyLanguage.get(counter).setComment(bodyLanguage.getResponseArrayString());
                }
            }
        }
    }

    /**
     * Same restore for office workspace, through OfficeWorkSpaceEntityDao and
     * indexOfOfficeWorkSpace.
     */
    public void loadOfficeWorkspaceAnswers() {
        List<OfficeWorkSpace> officeWorkspaceAnswers = OfficeWorkSpaceEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("a", customer);
        int counter = 0;
        
        for(OfficeWorkSpace officeWorkspace : officeWorkspaceAnswers) {
            counter = indexOfOfficeWorkSpace(officeWorkspace, ResultsManager.getInstance().upperLeftOfficeWorkspace);
            
            if (counter != -1) {
                ResultsManager.getInstance().upperLeftOfficeWorkspace.get(counter).setAnswered(true);
                
                if(officeWorkspace.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().upperLeftOfficeWorkspace.get(counter).setComment(officeWorkspace.getResponseArrayString());
                }
            }
        }

        officeWorkspaceAnswers.clear();
        officeWorkspaceAnswers = OfficeWorkSpaceEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("b", customer);
        
        for(OfficeWorkSpace officeWorkspace : officeWorkspaceAnswers) {
            counter = indexOfOfficeWorkSpace(officeWorkspace, ResultsManager.getInstance().lowerLeftOfficeWorkspace);
            
            if (counter != -1) {
                ResultsManager.getInstance().lowerLeftOfficeWorkspace.get(counter).setAnswered(true);
                
                if(officeWorkspace.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().lowerLeftOfficeWorkspace.get(counter).setComment(officeWorkspace.getResponseArrayString());
                }
            }
        }

        officeWorkspaceAnswers.clear();
        officeWorkspaceAnswers = OfficeWorkSpaceEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("c", customer);
        
        for(OfficeWorkSpace officeWorkspace : officeWorkspaceAnswers) {
            counter = indexOfOfficeWorkSpace(officeWorkspace, ResultsManager.getInstance().upperRightOfficeWorkspace);
            
            if (counter != -1) {
                ResultsManager.getInstance().upperRightOfficeWorkspace.get(counter).setAnswered(true);
                
                if(officeWorkspace.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().upperRightOfficeWorkspace.get(counter).setComment(officeWorkspace.getResponseArrayString());
                }
            }
        }

        officeWorkspaceAnswers.clear();
        officeWorkspaceAnswers = OfficeWorkSpaceEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("d", customer);
        
        for(OfficeWorkSpace officeWorkspace : officeWorkspaceAnswers) {
            counter = indexOfOfficeWorkSpace(officeWorkspace, ResultsManager.getInstance().lowerRightOfficeWorkspace);
            
            if (counter != -1) {
                ResultsManager.getInstance().lowerRightOfficeWorkspace.get(counter).setAnswered(true);
                
                if(officeWorkspace.getResponseBool().equals("false")) {
                    ResultsManager.getInstance().lowerRightOfficeWorkspace.get(counter).setComment(officeWorkspace.getResponseArrayString());
                }
            }
        }
    }

    /**
     * Restores all four clues, then marks the icon of each full clue. The four loaders share one
     * try, so an exception in one skips those after it. The error is printed, and the icon step
     * still runs on whatever was restored.
     */
    public void loadSavedAnswers() {
        try {
            loadStatementAnswers();
            loadSpeechPatternAnswers();
            loadBodyLanguageAnswers();
            loadOfficeWorkspaceAnswers();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onClick reads these icons to log an edit rather than a new visit, and the tablet
        // switches update them later.
        if (isQuadrantFullySelected(Quadrant.Statement)) {
            statementImage.setSelected(true);
        }

        if (isQuadrantFullySelected(Quadrant.SpeechPattern)) {
            speechPatternImage.setSelected(true);
        }

        if (isQuadrantFullySelected(Quadrant.BodyLanguage)) {
            bodyLanguageImage.setSelected(true);
        }

        if (isQuadrantFullySelected(Quadrant.WorkOffice)) {
            officeWorkspaceImage.setSelected(true);
        }
    }

    /**
     * Linear search by question ID using String.equals; returns the position of the first match,
     * or -1 when there is none.
     */
    public int indexOfStatement(Statements statementObject, ArrayList<Question> statementList) {
        int index = -1;
        
        for (Question statement : statementList) {
            if(statement.getQuestionId().equals(statementObject.getQuestionID())) {
                // The position is looked up again through List.indexOf, which compares with the
                // question's own equals.
                index = statementList.indexOf(statement);
                break;
            }
        }

        return index;
    }

    /**
     * Same search as indexOfStatement, for speech-pattern rows.
     */
    public int indexOfSpeechPattern(SpeechPattern speechPatternObject, ArrayList<Question> speechPatternList) {
        int index = -1;
        
        for (Question speechPattern : speechPatternList) {
            if(speechPattern.getQuestionId().equals(speechPatternObject.getQuestionID())) {
                index = speechPatternList.indexOf(speechPattern);
                break;
            }
        }

        return index;
    }

    /**
     * Same search as indexOfStatement, for body-language rows.
     */
    public int indexOfBodyLanguage(BodyLanguage bodyLanguageObject, ArrayList<Question> bodyLanguageList) {
        int index = -1;
        
        for (Question bodyLanguage : bodyLanguageList) {
            if(bodyLanguage.getQuestionId().equals(bodyLanguageObject.getQuestionID())) {
                index = bodyLanguageList.indexOf(bodyLanguage);
                break;
            }
        }

        return index;
    }

    /**
     * Same search as indexOfStatement, for office-workspace rows.
     */
    public int indexOfOfficeWorkSpace(OfficeWorkSpace officeWorkSpaceObject, ArrayList<Question> officeWorkSpaceList) {
        int index = -1;
        
        for (Question officeWorkSpace : officeWorkSpaceList) {
            if(officeWorkSpace.getQuestionId().equals(officeWorkSpaceObject.getQuestionID())) {
                index = officeWorkSpaceList.indexOf(officeWorkSpace);
                break;
            }
        }

        return index;
    }

    /** Returns true if each of the four quadrant lists of the clue has at least one checked item.
     *  Also returns true if the clue is none
     */
    public boolean isQuadrantFullySelected(Quadrant quadrant) {
        switch (quadrant) {
            case Statement:
                // Example: statements answered in lists a, b and c but not d returns false here
                // and also false from isQuadrantEmpty. That is the half-filled case both commits
                // reject.
                if (hasCheckedClue(ResultsManager.getInstance().upperLeftStatements) &&
                        hasCheckedClue(ResultsManager.getInstance().lowerLeftStatements) &&
                        hasCheckedClue(ResultsManager.getInstance().upperRightStatements) &&
                        hasCheckedClue(ResultsManager.getInstance().lowerRightStatements)) {
                    return true;
                }
                return false;

            case SpeechPattern:
                if (hasCheckedClue(ResultsManager.getInstance().upperLeftSpeechPatterns) &&
                        hasCheckedClue(ResultsManager.getInstance().lowerLeftSpeechPatterns) &&
                        hasCheckedClue(ResultsManager.getInstance().upperRightSpeechPatterns) &&
                        hasCheckedClue(ResultsManager.getInstance().lowerRightSpeechPatterns)) {
                    return true;
                }
                return false;

            case BodyLanguage:
                if (hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage) &&
                        hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage) &&
                        hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage) &&
                        hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage)) {
                    return true;
                }
                return false;

            case WorkOffice:
                if (hasCheckedClue(ResultsManager.getInstance().upperLeftOfficeWorkspace) &&
                        hasCheckedClue(ResultsManager.getInstance().lowerLeftOfficeWorkspace) &&
                        hasCheckedClue(ResultsManager.getInstance().upperRightOfficeWorkspace) &&
                        hasCheckedClue(ResultsManager.getInstance().lowerRightOfficeWorkspace)) {
                    return true;
                }
                return false;

            default:
                return true;
        }
    }

    /** Returns true if the quadrant has every question unanswered or if the quadrant is none */
    public boolean isQuadrantEmpty(Quadrant quadrant) {
        switch (quadrant) {
            case Statement:
                if (!hasCheckedClue(ResultsManager.getInstance().upperLeftStatements) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerLeftStatements) &&
                        !hasCheckedClue(ResultsManager.getInstance().upperRightStatements) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerRightStatements)) {
                    return true;
                }
                return false;

            case SpeechPattern:
                if (!hasCheckedClue(ResultsManager.getInstance().upperLeftSpeechPatterns) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerLeftSpeechPatterns) &&
                        !hasCheckedClue(ResultsManager.getInstance().upperRightSpeechPatterns) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerRightSpeechPatterns)) {
                    return true;
                }
                return false;

            case BodyLanguage:
                if (!hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage) &&
                        !hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage)) {
                    return true;
                }
                return false;

            case WorkOffice:
                if (!hasCheckedClue(ResultsManager.getInstance().upperLeftOfficeWorkspace) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerLeftOfficeWorkspace) &&
                        !hasCheckedClue(ResultsManager.getInstance().upperRightOfficeWorkspace) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerRightOfficeWorkspace)) {
                    return true;
                }
                return false;

            default:
                return true;
        }
    }

    /** Returns true if the full quadrant is not answered. */
    public boolean isQuadrantNotStarted(Quadrant quadrant) {
        // Gives the same result as isQuadrantEmpty, including true for none. submitAssessment uses
        // this method; saveAssessment uses the other.
        switch (quadrant) {
            case Statement:
                if (!hasCheckedClue(ResultsManager.getInstance().upperLeftStatements) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerLeftStatements) &&
                        !hasCheckedClue(ResultsManager.getInstance().upperRightStatements) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerRightStatements)) {
                    return true;
                }
                return false;

            case SpeechPattern:
                if (!hasCheckedClue(ResultsManager.getInstance().upperLeftSpeechPatterns) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerLeftSpeechPatterns) &&
                        !hasCheckedClue(ResultsManager.getInstance().upperRightSpeechPatterns) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerRightSpeechPatterns)) {
                    return true;
                }
                return false;

            case BodyLanguage:
                if (!hasCheckedClue(ResultsManager.getInstance().upperLeftBodyLanguage) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerLeftBodyLanguage) &&
                        !hasCheckedClue(ResultsManager.getInstance().upperRightBodyLanguage) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerRightBodyLanguage)) {
                    return true;
                }
                return false;

            case WorkOffice:
                if (!hasCheckedClue(ResultsManager.getInstance().upperLeftOfficeWorkspace) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerLeftOfficeWorkspace) &&
                        !hasCheckedClue(ResultsManager.getInstance().upperRightOfficeWorkspace) &&
                        !hasCheckedClue(ResultsManager.getInstance().lowerRightOfficeWorkspace)) {
                    return true;
                }
                return false;

            default:
                return true;
        }
    }

    /**
     * Closes at once when hasPendingChanges is false; otherwise it asks first, finishing on yes
     * and doing nothing on no. It uses hostActivity and context, which are set in onCreate, so it
     * must not run before that.
     */
    public void confirmCancel() {
        if (!hasPendingChanges) {
            finish();

        } else {
            // The yes listener calls finish on this activity; the no listener has an empty body.
            DialogHelper.getInstance().showConfirmDialog(hostActivity, "", context.getString(R.string.msg_alert_cancel_clues), context.getString(R.string.msg_alert_yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    }, context.getString(R.string.msg_alert_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
        }
    }
}
