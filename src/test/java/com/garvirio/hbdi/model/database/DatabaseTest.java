/*
 * Robolectric tests of the app's database through its entity DAO singletons. The first test writes
 * a login profile with four scores, each with a key descriptor, work element and adjective pair,
 * plus four mode summaries. It then reinitialises DatabaseManager and checks what
 * ResultsManager.loadProfileData derives from those rows. The second test writes two customers
 * with answers, clue rows and tips, deletes one through CustomerEntityDao.deleteCustomer, and
 * checks that only that customer's rows are gone. The profile id and the connected flag live in
 * CredentialStore beside the database rows.
 */
package com.garvirio.hbdi.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Parcel;

import com.garvirio.hbdi.managers.DatabaseManager;
import com.garvirio.hbdi.managers.ResultsManager;
import com.garvirio.hbdi.utils.CredentialStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The database opened by AppManager at start: the login profile and the customers' answers. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Indexed by the loop counter, so the rows built on pass i belong to quadrant QUADRANTS[i].
     */
    private static final String[] QUADRANTS = {"a", "b", "c", "d"};

    @Test
    public void profileSavedAtLoginReadsBackThroughResultsManagerAfterRestart() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Written the way LoginNetwork.saveLoginResult writes a login answer.
        Profile profile = new Profile();
        profile.setProfileID("HB-1234");
        profile.setName_first("Ada");
        profile.setName_last("Lovelace");
        profile.setServer_source("1");
        profile.setToken("");
        profile.setLocked("0");
        ProfileEntityDao.getInstance().insertOrReplaceEntity(profile);
        // The profile id is saved as a string in CredentialStore, next to the row written just
        // above.
        CredentialStore.getInstance().saveId(activity, "" + profile.getProfileID());
        // Values grow with i so each quadrant can be told apart: for c (i=2) the score is 62,
        // adjective pairs 12, key value 22 and work value 4; for d the key value is 23.
        for (int i = 0; i < 4; i++) {
            Score score = new Score();
            score.setAdjectivePairs("" + (10 + i));
            score.setPreferenceCode("" + (i + 1));
            score.setProfile(profile);
            score.setProfileScore("" + (60 + i));
            score.setQuadrantName(QUADRANTS[i]);
            ScoreEntityDao.getInstance().insertOrReplaceEntity(score);

            KeyDescriptor keyDescriptor = new KeyDescriptor();
            keyDescriptor.setKeyText("key " + QUADRANTS[i]);
            keyDescriptor.setKeyValue("" + (20 + i));
            keyDescriptor.setScore(score);
            KeyDescriptorEntityDao.getInstance().insertOrReplaceEntity(keyDescriptor);

            WorkElement workElement = new WorkElement();
            workElement.setWorkText("work " + QUADRANTS[i]);
            workElement.setWorkValue("" + (i + 2));
            workElement.setScore(score);
            WorkElementEntityDao.getInstance().insertOrReplaceEntity(workElement);

            AdjPair adjPair = new AdjPair();
            adjPair.setText("pair " + QUADRANTS[i]);
            adjPair.setValue("1");
            adjPair.setQuadrantName(QUADRANTS[i]);
            AdjPairEntityDao.getInstance().insertOrReplaceEntity(adjPair);
        }
        // Summaries are keyed by mode name with value 40+i: left 40, right 41, upper 42, lower 43.
        String[] modes = {"left_mode", "right_mode", "upper_mode", "lower_mode"};
        for (int i = 0; i < 4; i++) {
            Summary summary = new Summary();
            summary.setSummaryID(modes[i]);
            summary.setValue("" + (40 + i));
            summary.setProfile(profile);
            SummaryEntityDao.getInstance().insertOrReplaceEntity(summary);
        }
        // The connected flag is set before the restart so the check after DatabaseManager.init can
        // show it survives.
        CredentialStore.getInstance().setConnected(app, true);

        // The next start opens the file that is there and leaves the user signed in.
        DatabaseManager.init(app);
        assertTrue(CredentialStore.getInstance().isConnected(app));

        // loadProfileData fills public fields on the singleton, and the checks trace the values
        // written above. Key value 20+3=23 gives keyScoreD. Work value 2+2=4 puts c first in
        // rated4Elements, and b's 2+1=3 puts it first in rated3Elements.
        ResultsManager results = ResultsManager.getInstance();
        results.loadProfileData(activity);

        assertEquals("Ada", results.profile.getName_first());
        assertEquals("62", results.quadrantCScore.getProfileScore());
        assertEquals("11", results.quadrantBScore.getAdjectivePairs());
        assertEquals(23, results.keyScoreD);
        assertEquals("c", results.keyDescriptorsC.get(0).getScore().getQuadrantName());
        assertEquals(4, results.workScoreC);
        assertEquals("work c", results.rated4Elements.get(0).getWorkText());
        assertEquals("b", results.rated3Elements.get(0).getScore().getQuadrantName());
        assertEquals("42", results.upperModeProfile);
        assertEquals("41", results.rightModeProfile);
        // Adjective pairs have no link to a score and are looked up by quadrant name alone.
        assertEquals("pair b", AdjPairEntityDao.getInstance().getAdjPairList("b").get(0).getText());
    }

    @Test
    public void deletingCustomerRemovesItsClueAnswersAndTips() {
        // kept is never deleted; it shows that deletion reaches only the one customer.
        Customer kept = addCustomer("Bob", "bob@example.com");
        Customer added = addCustomer("Ann", "ann@example.com");
        // Screens hand the customer on in a Bundle under "customer".
        Parcel parcel = Parcel.obtain();
        // The customer goes through a Parcel round trip, and everything below uses the object read
        // back, as a receiving screen would.
        parcel.writeParcelable(added, 0);
        parcel.setDataPosition(0);
        Customer customer = parcel.readParcelable(Customer.class.getClassLoader());
        parcel.recycle();

        ArrayList<Statements> statements = new ArrayList<>();
        statements.add(statement(customer, "a", "S1", "true", "question one"));
        // S9 is this customer's only answer with responseBool "false". The custom-answer lookup
        // returns it for quadrant a and null for b, which holds only a "true" answer.
        statements.add(statement(customer, "a", "S9", "false", "mine||also mine"));
        statements.add(statement(customer, "b", "S2", "true", "question two"));
        statements.add(statement(kept, "a", "S1", "true", "question one"));
        StatementsEntityDao.getInstance().insertOrReplaceListStatements(statements);

        ArrayList<SpeechPattern> speechPatterns = new ArrayList<>();
        SpeechPattern speechPattern = new SpeechPattern();
        speechPattern.setQuadrantName("c");
        speechPattern.setCustomer(customer);
        speechPatterns.add(speechPattern);
        SpeechPatternEntityDao.getInstance().insertOrReplaceListSpeechPattern(speechPatterns);
        ArrayList<BodyLanguage> bodyLanguages = new ArrayList<>();
        BodyLanguage bodyLanguage = new BodyLanguage();
        bodyLanguage.setQuadrantName("d");
        bodyLanguage.setCustomer(customer);
        bodyLanguages.add(bodyLanguage);
        BodyLanguageEntityDao.getInstance().insertOrReplaceListBodyLanguage(bodyLanguages);
        ArrayList<OfficeWorkSpace> officeWorkSpaces = new ArrayList<>();
        OfficeWorkSpace officeWorkSpace = new OfficeWorkSpace();
        officeWorkSpace.setQuadrantName("a");
        officeWorkSpace.setCustomer(customer);
        officeWorkSpaces.add(officeWorkSpace);
        OfficeWorkSpaceEntityDao.getInstance().insertOrReplaceListOfficeWorkSpace(officeWorkSpaces);
        addTip(customer, "communication");
        addTip(kept, "communication");

        // Quadrant a holds two answers for this customer; kept's quadrant a answer is not counted.
        assertEquals(2, StatementsEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("a", customer).size());
        assertEquals("mine||also mine", StatementsEntityDao.getInstance()
                .loadCustomBlubrsByResponseBoolAndByQuadrand("a", customer).getResponseArrayString());
        assertNull(StatementsEntityDao.getInstance().loadCustomBlubrsByResponseBoolAndByQuadrand("b", customer));
        assertEquals(1, SpeechPatternEntityDao.getInstance().getBlubrsByCustomerAndByCadrand("c", customer).size());
        assertEquals(1, PersonalisedTipsEntityDao.getInstance().getPersonalizedTipsByCustomerAndType(customer, "communication").size());

        CustomerEntityDao.getInstance().deleteCustomer(customer);

        // Every related table is checked after deletion: statements, speech patterns, body
        // language, office workspace and tips.
        assertNull(CustomerEntityDao.getInstance().loadCustomerById(customer.getId()));
        assertTrue(StatementsEntityDao.getInstance().loadStatementsByCustomer(customer).isEmpty());
        assertTrue(SpeechPatternEntityDao.getInstance().loadSpeechPatternByCustomer(customer).isEmpty());
        assertTrue(BodyLanguageEntityDao.getInstance().loadBbodyLanguageByCustomer(customer).isEmpty());
        assertTrue(OfficeWorkSpaceEntityDao.getInstance().loadOfficeWorkSpaceByCustomer(customer).isEmpty());
        assertTrue(PersonalisedTipsEntityDao.getInstance().getPersonalizedTipsByCustomerAndType(customer, "communication").isEmpty());
        // The other customer keeps everything.
        assertEquals(1, CustomerEntityDao.getInstance().getAllCustomer().size());
        assertEquals(1, StatementsEntityDao.getInstance().loadStatementsByCustomer(kept).size());
        assertEquals(1, PersonalisedTipsEntityDao.getInstance().getPersonalizedTipsByCustomerAndType(kept, "communication").size());
    }

    private static Customer addCustomer(String firstName, String email) {
        Customer customer = new Customer();
        customer.setFirstName(firstName);
        customer.setLastName("Smith");
        customer.setEmail(email);
        CustomerEntityDao.getInstance().addCustomer(customer);
        return customer;
    }

    private static Statements statement(Customer customer, String quadrant, String questionId, String responseBool, String text) {
        Statements statement = new Statements();
        statement.setQuestionID(questionId);
        statement.setQuadrantName(quadrant);
        statement.setDate("1700000000");
        statement.setCustomer(customer);
        statement.setResponseBool(responseBool);
        statement.setQuestionIndex("0");
        statement.setResponseArrayString(text);
        return statement;
    }

    private static void addTip(Customer customer, String type) {
        PersonalisedTips tip = new PersonalisedTips();
        tip.setTips("Listen first");
        tip.setCustomer(customer);
        // The tip stores the customer's mail address as well as the link to the customer.
        tip.setEmailCustomer(customer.getEmail());
        tip.setType(type);
        PersonalisedTipsEntityDao.getInstance().addPersoTips(tip);
    }
}
