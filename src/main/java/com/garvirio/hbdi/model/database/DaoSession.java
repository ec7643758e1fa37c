/*
 * Holds one set of entity DAOs that share a single database and an identity scope of the requested
 * type. For each DAO, the constructor copies its configuration out of the map built by DaoMaster
 * and sets up the copy's identity scope. It then builds the DAO around that copy with this session
 * and registers it under its entity class; the getters hand out these instances. Each session
 * works on cloned configurations, so entities cached in one session stay apart from those of
 * another session opened on the same database. clear empties every cache without touching stored
 * rows.
 */
package com.garvirio.hbdi.model.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-local copies of the shared configurations; their identity scopes are what clear
     * empties.
     */
    private final DaoConfig profileDaoConfig;
    private final DaoConfig scoreDaoConfig;
    private final DaoConfig adjPairDaoConfig;
    private final DaoConfig ratingDaoConfig;
    private final DaoConfig workElementDaoConfig;
    private final DaoConfig keyDescriptorDaoConfig;
    private final DaoConfig summaryDaoConfig;
    private final DaoConfig customerDaoConfig;
    private final DaoConfig speechPatternDaoConfig;
    private final DaoConfig statementsDaoConfig;
    private final DaoConfig bodyLanguageDaoConfig;
    private final DaoConfig officeWorkSpaceDaoConfig;
    private final DaoConfig personalisedTipsDaoConfig;

    /**
     * Created once in the constructor and returned by the getters, so all callers of one session
     * share the same DAO objects.
     */
    private final ProfileDao profileDao;
    private final ScoreDao scoreDao;
    private final AdjPairDao adjPairDao;
    private final RatingDao ratingDao;
    private final WorkElementDao workElementDao;
    private final KeyDescriptorDao keyDescriptorDao;
    private final SummaryDao summaryDao;
    private final CustomerDao customerDao;
    private final SpeechPatternDao speechPatternDao;
    private final StatementsDao statementsDao;
    private final BodyLanguageDao bodyLanguageDao;
    private final OfficeWorkSpaceDao officeWorkSpaceDao;
    private final PersonalisedTipsDao personalisedTipsDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing one makes get
     * return null and the clone call throw a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone leaves the map from DaoMaster unchanged, so initialising the identity scope
        // here affects only this session.
        profileDaoConfig = daoConfigMap.get(ProfileDao.class).clone();
        profileDaoConfig.initIdentityScope(type);

        scoreDaoConfig = daoConfigMap.get(ScoreDao.class).clone();
        scoreDaoConfig.initIdentityScope(type);

        adjPairDaoConfig = daoConfigMap.get(AdjPairDao.class).clone();
        adjPairDaoConfig.initIdentityScope(type);

        ratingDaoConfig = daoConfigMap.get(RatingDao.class).clone();
        ratingDaoConfig.initIdentityScope(type);

        workElementDaoConfig = daoConfigMap.get(WorkElementDao.class).clone();
        workElementDaoConfig.initIdentityScope(type);

        keyDescriptorDaoConfig = daoConfigMap.get(KeyDescriptorDao.class).clone();
        keyDescriptorDaoConfig.initIdentityScope(type);

        summaryDaoConfig = daoConfigMap.get(SummaryDao.class).clone();
        summaryDaoConfig.initIdentityScope(type);

        customerDaoConfig = daoConfigMap.get(CustomerDao.class).clone();
        customerDaoConfig.initIdentityScope(type);

        speechPatternDaoConfig = daoConfigMap.get(SpeechPatternDao.class).clone();
        speechPatternDaoConfig.initIdentityScope(type);
        
        statementsDaoConfig = daoConfigMap.get(StatementsDao.class).clone();
        statementsDaoConfig.initIdentityScope(type);

        bodyLanguageDaoConfig = daoConfigMap.get(BodyLanguageDao.class).clone();
        bodyLanguageDaoConfig.initIdentityScope(type);

        officeWorkSpaceDaoConfig = daoConfigMap.get(OfficeWorkSpaceDao.class).clone();
        officeWorkSpaceDaoConfig.initIdentityScope(type);

        personalisedTipsDaoConfig = daoConfigMap.get(PersonalisedTipsDao.class).clone();
        personalisedTipsDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configurations are ready. Passing this session lets the
        // entities they load reach the other DAOs, as KeyDescriptor does when it resolves its
        // score.
        profileDao = new ProfileDao(profileDaoConfig, this);
        scoreDao = new ScoreDao(scoreDaoConfig, this);
        adjPairDao = new AdjPairDao(adjPairDaoConfig, this);
        ratingDao = new RatingDao(ratingDaoConfig, this);
        workElementDao = new WorkElementDao(workElementDaoConfig, this);
        keyDescriptorDao = new KeyDescriptorDao(keyDescriptorDaoConfig, this);
        summaryDao = new SummaryDao(summaryDaoConfig, this);
        customerDao = new CustomerDao(customerDaoConfig, this);
        speechPatternDao = new SpeechPatternDao(speechPatternDaoConfig, this);
        statementsDao = new StatementsDao(statementsDaoConfig, this);
        bodyLanguageDao = new BodyLanguageDao(bodyLanguageDaoConfig, this);
        officeWorkSpaceDao = new OfficeWorkSpaceDao(officeWorkSpaceDaoConfig, this);
        personalisedTipsDao = new PersonalisedTipsDao(personalisedTipsDaoConfig, this);

        // Registering by entity class lets the base session route generic calls, such as insert or
        // load for a given entity type, to the matching DAO.
        registerDao(Profile.class, profileDao);
        registerDao(Score.class, scoreDao);
        registerDao(AdjPair.class, adjPairDao);
        registerDao(Rating.class, ratingDao);
        registerDao(WorkElement.class, workElementDao);
        registerDao(KeyDescriptor.class, keyDescriptorDao);
        registerDao(Summary.class, summaryDao);
        registerDao(Customer.class, customerDao);
        registerDao(SpeechPattern.class, speechPatternDao);
        registerDao(Statements.class, statementsDao);
        registerDao(BodyLanguage.class, bodyLanguageDao);
        registerDao(OfficeWorkSpace.class, officeWorkSpaceDao);
        registerDao(PersonalisedTips.class, personalisedTipsDao);
    }
    
    /**
     * Empties the identity scope of every DAO, so later loads build fresh objects from the
     * database; entity objects already handed out stay as they are.
     */
    public void clear() {
        profileDaoConfig.getIdentityScope().clear();
        scoreDaoConfig.getIdentityScope().clear();
        adjPairDaoConfig.getIdentityScope().clear();
        ratingDaoConfig.getIdentityScope().clear();
        workElementDaoConfig.getIdentityScope().clear();
        keyDescriptorDaoConfig.getIdentityScope().clear();
        summaryDaoConfig.getIdentityScope().clear();
        customerDaoConfig.getIdentityScope().clear();
        speechPatternDaoConfig.getIdentityScope().clear();
        statementsDaoConfig.getIdentityScope().clear();
        bodyLanguageDaoConfig.getIdentityScope().clear();
        officeWorkSpaceDaoConfig.getIdentityScope().clear();
        personalisedTipsDaoConfig.getIdentityScope().clear();
    }

    public ProfileDao getProfileDao() {
        return profileDao;
    }

    public ScoreDao getScoreDao() {
        return scoreDao;
    }

    public AdjPairDao getAdjPairDao() {
        return adjPairDao;
    }

    public RatingDao getRatingDao() {
        return ratingDao;
    }

    public WorkElementDao getWorkElementDao() {
        return workElementDao;
    }

    /**
     * KeyDescriptor binds its own DAO through this getter when it is attached to the session.
     */
    public KeyDescriptorDao getKeyDescriptorDao() {
        return keyDescriptorDao;
    }

    public SummaryDao getSummaryDao() {
        return summaryDao;
    }

    /**
     * CustomerEntityDao obtains its DAO through this getter.
     */
    public CustomerDao getCustomerDao() {
        return customerDao;
    }

    public SpeechPatternDao getSpeechPatternDao() {
        return speechPatternDao;
    }

    public StatementsDao getStatementsDao() {
        return statementsDao;
    }

    public BodyLanguageDao getBodyLanguageDao() {
        return bodyLanguageDao;
    }

    public OfficeWorkSpaceDao getOfficeWorkSpaceDao() {
        return officeWorkSpaceDao;
    }

    public PersonalisedTipsDao getPersonalisedTipsDao() {
        return personalisedTipsDao;
    }

}
