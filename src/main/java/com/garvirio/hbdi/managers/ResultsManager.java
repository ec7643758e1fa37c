/*
 * Holds one shared copy of the signed-in user's assessment results and the question lists for the
 * four quadrants. getInstance reloads the data whenever any question list, the profile or a
 * quadrant score is null. loadProfileData reads the profile, the per-quadrant scores, the summary
 * mode values, the key descriptors and the work elements from the DAOs, sums their numeric values,
 * groups work elements by rating 1 to 5 and orders them using language-specific plist assets.
 * loadAllLists fills the sixteen question lists. All fields are public and mutable, so callers
 * share the same lists, and clearAllSelections resets answers across all of them.
 */
package com.garvirio.hbdi.managers;

import android.app.Activity;
import android.content.Context;

import com.garvirio.corelib.device.DeviceHelper;
import com.garvirio.hbdi.activities.MainActivity;
import com.garvirio.hbdi.model.ClustersManager.ClustersUtility;
import com.garvirio.hbdi.model.database.KeyDescriptor;
import com.garvirio.hbdi.model.database.KeyDescriptorEntityDao;
import com.garvirio.hbdi.model.database.Profile;
import com.garvirio.hbdi.model.database.ProfileEntityDao;
import com.garvirio.hbdi.model.database.Score;
import com.garvirio.hbdi.model.database.ScoreEntityDao;
import com.garvirio.hbdi.model.database.SummaryEntityDao;
import com.garvirio.hbdi.model.database.WorkElement;
import com.garvirio.hbdi.model.database.WorkElementEntityDao;
import com.garvirio.hbdi.utils.QuestionPlistLoader;
import com.garvirio.hbdi.utils.LanguageManager;
import com.garvirio.hbdi.utils.CredentialStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResultsManager {
    private static ResultsManager INSTANCE = new ResultsManager();

    /**
     * Sixteen question lists, one per quadrant (upper left A, lower left B, upper right C, lower
     * right D) and category; loadAllLists fills them and getInstance reloads when any of them is
     * null.
     */
    public ArrayList<QuestionPlistLoader.Question> upperLeftStatements;
    public ArrayList<QuestionPlistLoader.Question> upperLeftSpeechPatterns;
    public ArrayList<QuestionPlistLoader.Question> upperLeftBodyLanguage;
    public ArrayList<QuestionPlistLoader.Question> upperLeftOfficeWorkspace;
    public ArrayList<QuestionPlistLoader.Question> lowerLeftStatements;
    public ArrayList<QuestionPlistLoader.Question> lowerLeftSpeechPatterns;
    public ArrayList<QuestionPlistLoader.Question> lowerLeftBodyLanguage;
    public ArrayList<QuestionPlistLoader.Question> lowerLeftOfficeWorkspace;
    public ArrayList<QuestionPlistLoader.Question> upperRightStatements;
    public ArrayList<QuestionPlistLoader.Question> upperRightSpeechPatterns;
    public ArrayList<QuestionPlistLoader.Question> upperRightBodyLanguage;
    public ArrayList<QuestionPlistLoader.Question> upperRightOfficeWorkspace;
    public ArrayList<QuestionPlistLoader.Question> lowerRightStatements;
    public ArrayList<QuestionPlistLoader.Question> lowerRightSpeechPatterns;
    public ArrayList<QuestionPlistLoader.Question> lowerRightBodyLanguage;
    public ArrayList<QuestionPlistLoader.Question> lowerRightOfficeWorkspace;

    /**
     * Filled by loadProfileData; the profile id selects the four quadrant Score rows, and each
     * Score id in turn selects that quadrant's key descriptors and work elements.
     */
    public Profile profile;
    public Score quadrantAScore;
    public Score quadrantBScore;
    public Score quadrantCScore;
    public Score quadrantDScore;
    /**
     * Values read from the summary DAO, independent of the profile id used for the scores.
     */
    public String upperModeProfile;
    public String lowerModeProfile;
    public String leftModeProfile;
    public String rightModeProfile;
    /**
     * Per-quadrant key descriptors, sorted by the keyDescriptorsOrder asset when that asset can be
     * read.
     */
    public List<KeyDescriptor> keyDescriptorsA;
    public List<KeyDescriptor> keyDescriptorsB;
    public List<KeyDescriptor> keyDescriptorsC;
    public List<KeyDescriptor> keyDescriptorsD;
    /**
     * Per-quadrant work elements in DAO order; only the rated lists below are sorted.
     */
    public List<WorkElement> workElementsA;
    public List<WorkElement> workElementsB;
    public List<WorkElement> workElementsC;
    public List<WorkElement> workElementsD;
    /**
     * Work elements from all four quadrants grouped by numeric rating; recreated on each
     * loadProfileData so they never collect entries across reloads.
     */
    public List<WorkElement> rated5Elements;
    public List<WorkElement> rated4Elements;
    public List<WorkElement> rated3Elements;
    public List<WorkElement> rated2Elements;
    public List<WorkElement> rated1Elements;
    /**
     * Sums of the numeric key values per quadrant; reset to 0 before each reload.
     */
    public int keyScoreA = 0;
    public int keyScoreB = 0;
    public int keyScoreC = 0;
    public int keyScoreD = 0;
    /**
     * Sums of the numeric work values per quadrant; reset to 0 before each reload.
     */
    public int workScoreA = 0;
    public int workScoreB = 0;
    public int workScoreC = 0;
    public int workScoreD = 0;

    public int defaultIndex = -1;


    /**
     * Returns the singleton, reloading it first when any list, the profile or a score is null.
     */
    public static ResultsManager getInstance() {
        if (INSTANCE.lowerLeftStatements == null
                || INSTANCE.upperRightStatements == null
                || INSTANCE.lowerRightStatements == null
                || INSTANCE.upperLeftSpeechPatterns == null
                || INSTANCE.lowerLeftSpeechPatterns == null
                || INSTANCE.upperRightSpeechPatterns == null
                || INSTANCE.lowerRightSpeechPatterns == null
                || INSTANCE.upperLeftBodyLanguage == null
                || INSTANCE.lowerLeftBodyLanguage == null
                || INSTANCE.upperRightBodyLanguage == null
                || INSTANCE.lowerRightBodyLanguage == null
                || INSTANCE.upperLeftOfficeWorkspace == null
                || INSTANCE.lowerLeftOfficeWorkspace == null
                || INSTANCE.upperRightOfficeWorkspace == null
                || INSTANCE.lowerRightOfficeWorkspace == null
                || INSTANCE.upperLeftStatements == null
                || INSTANCE.profile == null
                || INSTANCE.quadrantAScore == null
                || INSTANCE.quadrantBScore == null
                || INSTANCE.quadrantCScore == null
                || INSTANCE.quadrantDScore == null
                ) {
            // Order matters: loadProfileData needs the DAOs and the stored credential id, then
            // ClustersUtility is initialised from the application context, then the lists are
            // loaded. Any exception is printed and swallowed, so the returned instance may be
            // partly filled; because the checked fields stay null, the next call tries again.
            try {
                INSTANCE.loadProfileData(MainActivity.activity);
                ClustersUtility.getInstance().init(AppManager.appContext);
                INSTANCE.loadAllLists(MainActivity.activity);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return INSTANCE;
    }

    private ResultsManager() {
    }


    /**
     * Returns the text between the first occurrence of first and the next occurrence of second
     * after it. Both arguments go to String.split, so they are read as regular expressions. If
     * first does not occur, split returns one element and parts[1] throws
     * ArrayIndexOutOfBoundsException. Example: sample "x<a>hi</a>y", first "<a>", second "</a>"
     * gives "hi".
     */
    public static String extractBetween(String sample, String first, String second) {
        String[] parts = sample.split(first);
        String desiredPortion = parts[1].toString().split(second)[0];
        return desiredPortion;

    }

    /**
     * Rebuilds all result fields for the profile whose id the credential store holds. A missing
     * profile or Score makes the getId calls throw NullPointerException, and a missing ordering
     * marker makes substring throw; neither is caught here, so both reach the caller.
     */
    public void loadProfileData(Activity activity) {
        loadAllLists(activity);

        profile = ProfileEntityDao.getInstance().getProfileById(CredentialStore.getInstance().getId(activity));
        quadrantAScore = ScoreEntityDao.getInstance().getScoreByProfileIdAndQuadrantID(profile.getId(), "a");
        quadrantBScore = ScoreEntityDao.getInstance().getScoreByProfileIdAndQuadrantID(profile.getId(), "b");
        quadrantCScore = ScoreEntityDao.getInstance().getScoreByProfileIdAndQuadrantID(profile.getId(), "c");
        quadrantDScore = ScoreEntityDao.getInstance().getScoreByProfileIdAndQuadrantID(profile.getId(), "d");
        upperModeProfile = SummaryEntityDao.getInstance().getUpperModeProfile().getValue();
        lowerModeProfile = SummaryEntityDao.getInstance().getLowerModeProfile().getValue();
        leftModeProfile = SummaryEntityDao.getInstance().getLeftModeProfile().getValue();
        rightModeProfile = SummaryEntityDao.getInstance().getRightModeProfile().getValue();


        // The sums are reset so that calling this method again does not add to earlier totals.
        keyScoreA = 0;
        keyScoreB = 0;
        keyScoreC = 0;
        keyScoreD = 0;


        // A key value that does not parse as an integer is printed and skipped, so it adds
        // nothing. Example: values "3", "x" and "2" give keyScoreA 5.
        keyDescriptorsA = KeyDescriptorEntityDao.getInstance().getKeyDescriptorByScoreID(quadrantAScore.getId(), true);
        for (KeyDescriptor keyDescriptor : keyDescriptorsA) {
            try {
                keyScoreA += Integer.valueOf(keyDescriptor.getKeyValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        keyDescriptorsB = KeyDescriptorEntityDao.getInstance().getKeyDescriptorByScoreID(quadrantBScore.getId(), true);
        for (KeyDescriptor keyDescriptor : keyDescriptorsB) {
            try {
                keyScoreB += Integer.valueOf(keyDescriptor.getKeyValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        keyDescriptorsC = KeyDescriptorEntityDao.getInstance().getKeyDescriptorByScoreID(quadrantCScore.getId(), true);
        for (KeyDescriptor keyDescriptor : keyDescriptorsC) {
            try {
                keyScoreC += Integer.valueOf(keyDescriptor.getKeyValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        keyDescriptorsD = KeyDescriptorEntityDao.getInstance().getKeyDescriptorByScoreID(quadrantDScore.getId(), true);
        for (KeyDescriptor keyDescriptor : keyDescriptorsD) {
            try {
                keyScoreD += Integer.valueOf(keyDescriptor.getKeyValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each work element below goes into the bucket for its rating and adds its value to its
        // quadrant's work score. A value that fails to parse leaves num at 0, so the element goes
        // into no bucket and adds nothing. A value outside 1 to 5, for example 7, still adds 7 to
        // the score but goes into no bucket.
        rated5Elements = new ArrayList<>();
        rated4Elements = new ArrayList<>();
        rated3Elements = new ArrayList<>();
        rated2Elements = new ArrayList<>();
        rated1Elements = new ArrayList<>();

        workScoreA = 0;
        workScoreB = 0;
        workScoreC = 0;
        workScoreD = 0;
        workElementsA = WorkElementEntityDao.getInstance().getWorkElementByScoreID(quadrantAScore.getId());
        for (WorkElement workElement : workElementsA) {
            int num = 0;
            try {
                num = Integer.valueOf(workElement.getWorkValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (num) {
                case 1:
                    rated1Elements.add(workElement);
                    break;
                case 2:
                    rated2Elements.add(workElement);
                    break;
                case 3:
                    rated3Elements.add(workElement);
                    break;
                case 4:
                    rated4Elements.add(workElement);
                    break;
                case 5:
                    rated5Elements.add(workElement);
                    break;
            }
            try {
                workScoreA += Integer.valueOf(workElement.getWorkValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Quadrant B uses the same bucketing and summing as A, adding to the same shared rating
        // lists.
        workElementsB = WorkElementEntityDao.getInstance().getWorkElementByScoreID(quadrantBScore.getId());
        for (WorkElement workElement : workElementsB) {
            int num = 0;
            try {
                num = Integer.valueOf(workElement.getWorkValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (num) {
                case 1:
                    rated1Elements.add(workElement);
                    break;
                case 2:
                    rated2Elements.add(workElement);
                    break;
                case 3:
                    rated3Elements.add(workElement);
                    break;
                case 4:
                    rated4Elements.add(workElement);
                    break;
                case 5:
                    rated5Elements.add(workElement);
                    break;
            }
            try {
                workScoreB += Integer.valueOf(workElement.getWorkValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Quadrant C, same steps as A and B.
        workElementsC = WorkElementEntityDao.getInstance().getWorkElementByScoreID(quadrantCScore.getId());
        for (WorkElement workElement : workElementsC) {
            int num = 0;
            try {
                num = Integer.valueOf(workElement.getWorkValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (num) {
                case 1:
                    rated1Elements.add(workElement);
                    break;
                case 2:
                    rated2Elements.add(workElement);
                    break;
                case 3:
                    rated3Elements.add(workElement);
                    break;
                case 4:
                    rated4Elements.add(workElement);
                    break;
                case 5:
                    rated5Elements.add(workElement);
                    break;
            }
            try {
                workScoreC += Integer.valueOf(workElement.getWorkValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Quadrant D, same steps; after this loop each rated list holds elements from all four
        // quadrants.
        workElementsD = WorkElementEntityDao.getInstance().getWorkElementByScoreID(quadrantDScore.getId());
        for (WorkElement workElement : workElementsD) {
            int num = 0;
            try {
                num = Integer.valueOf(workElement.getWorkValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (num) {
                case 1:
                    rated1Elements.add(workElement);
                    break;
                case 2:
                    rated2Elements.add(workElement);
                    break;
                case 3:
                    rated3Elements.add(workElement);
                    break;
                case 4:
                    rated4Elements.add(workElement);
                    break;
                case 5:
                    rated5Elements.add(workElement);
                    break;
            }
            try {
                workScoreD += Integer.valueOf(workElement.getWorkValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The language code picks the ordering asset. If opening either asset throws IOException,
        // the catch below skips all remaining sorting, so the work and key lists keep DAO order.
        try {
            InputStream input = activity.getAssets().open("WorkElementsOrder-" + LanguageManager.getInstance().getCurrentLanguage(activity) + ".plist");

            String body = org.apache.commons.io.IOUtils.toString(input, "UTF-8");
            org.apache.commons.io.IOUtils.closeQuietly(input);
            // Each rating bucket is sorted by where each element's text first appears in the
            // ordering file. Text not found gives index -1, so those elements come first.
            Collections.sort(rated1Elements, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareWorkElements((WorkElement) o1 ,(WorkElement) o2);
                }

                public int compareWorkElements(WorkElement w1 ,WorkElement w2) {

                    return compareByIndex(body, w1.getWorkText() , w2.getWorkText());
                }

            });

            for (WorkElement w : rated1Elements) {

            }
            Collections.sort(rated2Elements, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareWorkElements((WorkElement) o1, (WorkElement) o2);
                }

                public int compareWorkElements(WorkElement w1, WorkElement w2) {

                    return compareByIndex(body, w1.getWorkText(), w2.getWorkText());
                }

            });

            for (WorkElement w : rated2Elements) {

            }
            Collections.sort(rated3Elements, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareWorkElements((WorkElement) o1, (WorkElement) o2);
                }

                public int compareWorkElements(WorkElement w1, WorkElement w2) {

                    return compareByIndex(body, w1.getWorkText(), w2.getWorkText());
                }

            });

            for (WorkElement w : rated3Elements) {

            }
            Collections.sort(rated4Elements, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareWorkElements((WorkElement) o1, (WorkElement) o2);
                }

                public int compareWorkElements(WorkElement w1, WorkElement w2) {

                    return compareByIndex(body, w1.getWorkText(), w2.getWorkText());
                }

            });

            for (WorkElement w : rated4Elements) {

            }
            Collections.sort(rated5Elements, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareWorkElements((WorkElement) o1, (WorkElement) o2);
                }

                public int compareWorkElements(WorkElement w1, WorkElement w2) {

                    return compareByIndex(body, w1.getWorkText(), w2.getWorkText());
                }

            });

            for (WorkElement w : rated5Elements) {

            }

            // Key descriptors are ordered within their own quadrant's section of the asset, found
            // by the "<key>a</key>" to "<key>d</key>" markers.
            InputStream keyInput = activity.getAssets().open("keyDescriptorsOrder-" + LanguageManager.getInstance().getCurrentLanguage(activity) + ".plist");
            final String keyBody = org.apache.commons.io.IOUtils.toString(keyInput, "UTF-8");
            org.apache.commons.io.IOUtils.closeQuietly(keyInput);
            Comparator cmp4 = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareKeyDescriptors((KeyDescriptor) o1, (KeyDescriptor) o2);
                }

                public int compareKeyDescriptors(KeyDescriptor k1, KeyDescriptor k2) {
                    // The slice for quadrant A runs from the "<key>a</key>" marker up to the
                    // "<key>b</key>" marker. It is recomputed on every comparison. A missing
                    // marker gives index -1, and substring then throws
                    // StringIndexOutOfBoundsException, which this IOException catch does not
                    // handle.
                    String sub = keyBody.substring(keyBody.indexOf("<key>a</key>"), keyBody.indexOf("<key>b</key>"));

                    return compareByIndexOf(sub, k1.getKeyText(), k2.getKeyText());
                }
            };

            Collections.sort(keyDescriptorsA, cmp4);
            Comparator cmp = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareKeyDescriptors((KeyDescriptor) o1, (KeyDescriptor) o2);
                }

                public int compareKeyDescriptors(KeyDescriptor k1, KeyDescriptor k2) {
                    String sub = keyBody.substring(keyBody.indexOf("<key>b</key>"), keyBody.indexOf("<key>c</key>"));

                    return compareByIndexOf(sub, k1.getKeyText(), k2.getKeyText());
                }
            };

            Collections.sort(keyDescriptorsB, cmp);
            Comparator cmp2 = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareKeyDescriptors((KeyDescriptor) o1, (KeyDescriptor) o2);
                }

                public int compareKeyDescriptors(KeyDescriptor k1, KeyDescriptor k2) {
                    String sub = keyBody.substring(keyBody.indexOf("<key>c</key>"), keyBody.indexOf("<key>d</key>"));

                    return compareByIndexOf(sub, k1.getKeyText(), k2.getKeyText());
                }
            };

            Collections.sort(keyDescriptorsC, cmp2);
            Comparator cmp3 = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareKeyDescriptors((KeyDescriptor) o1, (KeyDescriptor) o2);
                }

                public int compareKeyDescriptors(KeyDescriptor k1, KeyDescriptor k2) {
                    // Quadrant D has no following marker, so its slice runs to the end of the
                    // text.
                    String sub = keyBody.substring(keyBody.indexOf("<key>d</key>"), keyBody.length());

                    return compareByIndexOf(sub, k1.getKeyText(), k2.getKeyText());
                }
            };

            Collections.sort(keyDescriptorsD, cmp3);
        } catch (IOException e) {
            e.printStackTrace(
            );
        }

    }

    /**
     * Wraps the description for the given id in its profileDescription element again. On any
     * failure, such as a missing asset or an id not in the file, the exception is printed and an
     * empty string is returned.
     */
    public String getProfileDescription(String id, Context context) {
        String resp = "";
        try {
            InputStream input = context.getAssets().open("profileDescriptions-" + LanguageManager.getInstance().getCurrentLanguage(context) + ".xml");
            String body = org.apache.commons.io.IOUtils.toString(input, "UTF-8");
            org.apache.commons.io.IOUtils.closeQuietly(input);

            // The id is placed inside the delimiter that extractBetween passes to split, so any
            // regex metacharacters in the id change how the text is matched.
            resp = "<profileDescription id=\"" + id + "\">" + extractBetween(body, "<profileDescription id=\"" + id + "\">", "</profileDescription>") + "</profileDescription>";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }

    // Orders two texts by where they first appear in the given ordering text.
    private int compareByIndex(final String body, String str1, String str2) {
        if (body.indexOf(str1) < body.indexOf(str2)) {
            return -1;
        } else if (body.indexOf(str1) > body.indexOf(str2)) {
            return 1;
        }
        return 0;
    }

    /**
     * Same rule as compareByIndex: lower first index sorts first, and equal indexes, including
     * both texts missing, give 0. Collections.sort is stable, so such ties keep their existing
     * order.
     */
    private int compareByIndexOf(String body, String str1, String str2) {

        if (body.indexOf(str1) < body.indexOf(str2)) {
            return -1;
        } else if (body.indexOf(str1) > body.indexOf(str2)) {
            return 1;
        }
        return 0;
    }

    /**
     * Reads a whole asset as UTF-8 text; returns an empty string if it cannot be read.
     */
    public String readAssetText(Context context, String filePath){
        String resp = "";
        try {
            InputStream input = context.getAssets().open(filePath);
            resp = org.apache.commons.io.IOUtils.toString(input, "UTF-8");
            org.apache.commons.io.IOUtils.closeQuietly(input);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Fills the sixteen question lists through QuestionPlistLoader, one call per quadrant label
     * and category. Each field is first set to a new empty list and then replaced by the loader's
     * result.
     */
    public void loadAllLists(Activity activity) {
        upperLeftStatements = new ArrayList<>();
        lowerLeftStatements = new ArrayList<>();
        upperRightStatements = new ArrayList<>();
        lowerRightStatements = new ArrayList<>();

        upperLeftSpeechPatterns = new ArrayList<>();
        lowerLeftSpeechPatterns = new ArrayList<>();
        upperRightSpeechPatterns = new ArrayList<>();
        lowerRightSpeechPatterns = new ArrayList<>();

        upperLeftBodyLanguage = new ArrayList<>();
        lowerLeftBodyLanguage = new ArrayList<>();
        upperRightBodyLanguage = new ArrayList<>();
        lowerRightBodyLanguage = new ArrayList<>();

        upperLeftOfficeWorkspace = new ArrayList<>();
        lowerLeftOfficeWorkspace = new ArrayList<>();
        upperRightOfficeWorkspace = new ArrayList<>();
        lowerRightOfficeWorkspace = new ArrayList<>();

        upperLeftStatements = QuestionPlistLoader.getInstance().loadQuestions(activity, "Upper Left A", "Statements");
        lowerLeftStatements = QuestionPlistLoader.getInstance().loadQuestions(activity, "Lower Left B", "Statements");
        upperRightStatements = QuestionPlistLoader.getInstance().loadQuestions(activity, "Upper Right C", "Statements");
        lowerRightStatements = QuestionPlistLoader.getInstance().loadQuestions(activity, "Lower Right D", "Statements");

        upperLeftSpeechPatterns = QuestionPlistLoader.getInstance().loadQuestions(activity, "Upper Left A", "SpeechPattern");
        lowerLeftSpeechPatterns = QuestionPlistLoader.getInstance().loadQuestions(activity, "Lower Left B", "SpeechPattern");
        upperRightSpeechPatterns = QuestionPlistLoader.getInstance().loadQuestions(activity, "Upper Right C", "SpeechPattern");
        lowerRightSpeechPatterns = QuestionPlistLoader.getInstance().loadQuestions(activity, "Lower Right D", "SpeechPattern");

        // Tablets load body-language questions from the "BodyLanguage-tablette" category instead
        // of "BodyLanguage"; every other category is the same on all devices.
        if (DeviceHelper.getInstance().isTablet(activity)) {
            upperLeftBodyLanguage = QuestionPlistLoader.getInstance().loadQuestions(activity, "Upper Left A", "BodyLanguage-tablette");
            lowerLeftBodyLanguage = QuestionPlistLoader.getInstance().loadQuestions(activity, "Lower Left B", "BodyLanguage-tablette");
            upperRightBodyLanguage = QuestionPlistLoader.getInstance().loadQuestions(activity, "Upper Right C", "BodyLanguage-tablette");
            lowerRightBodyLanguage = QuestionPlistLoader.getInstance().loadQuestions(activity, "Lower Right D", "BodyLanguage-tablette");
        } else {
            upperLeftBodyLanguage = QuestionPlistLoader.getInstance().loadQuestions(activity, "Upper Left A", "BodyLanguage");
            lowerLeftBodyLanguage = QuestionPlistLoader.getInstance().loadQuestions(activity, "Lower Left B", "BodyLanguage");
            upperRightBodyLanguage = QuestionPlistLoader.getInstance().loadQuestions(activity, "Upper Right C", "BodyLanguage");
            lowerRightBodyLanguage = QuestionPlistLoader.getInstance().loadQuestions(activity, "Lower Right D", "BodyLanguage");
        }
        upperLeftOfficeWorkspace = QuestionPlistLoader.getInstance().loadQuestions(activity, "Upper Left A", "OfficeWorkspace");
        lowerLeftOfficeWorkspace = QuestionPlistLoader.getInstance().loadQuestions(activity, "Lower Left B", "OfficeWorkspace");
        upperRightOfficeWorkspace = QuestionPlistLoader.getInstance().loadQuestions(activity, "Upper Right C", "OfficeWorkspace");
        lowerRightOfficeWorkspace = QuestionPlistLoader.getInstance().loadQuestions(activity, "Lower Right D", "OfficeWorkspace");
    }

    /**
     * Marks each question in the list as unanswered and sets its comment to an empty string. A
     * null list throws NullPointerException.
     */
    public void  clearSelections(ArrayList< QuestionPlistLoader.Question> list){

                for (QuestionPlistLoader.Question question : list) {
                    question.setAnswered(false);
                    question.setComment("");

            }
    }

    /**
     * Resets all sixteen lists in place, so any screen holding these same list objects sees the
     * cleared state. The lists must already be loaded, which getInstance ensures.
     */
    public void clearAllSelections(){

        clearSelections(upperLeftStatements);
        clearSelections(upperLeftSpeechPatterns);
        clearSelections(upperLeftBodyLanguage);
        clearSelections(upperLeftOfficeWorkspace);

        clearSelections(lowerLeftStatements);
        clearSelections(lowerLeftSpeechPatterns);
        clearSelections(lowerLeftBodyLanguage);
        clearSelections(lowerLeftOfficeWorkspace);

        clearSelections(upperRightStatements);
        clearSelections(upperRightSpeechPatterns);
        clearSelections(upperRightBodyLanguage);
        clearSelections(upperRightOfficeWorkspace);

        clearSelections(lowerRightStatements);
        clearSelections(lowerRightSpeechPatterns);
        clearSelections(lowerRightBodyLanguage);
        clearSelections(lowerRightOfficeWorkspace);

    }
}
