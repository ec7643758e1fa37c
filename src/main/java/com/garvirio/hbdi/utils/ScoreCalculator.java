/*
 * Turns a customer's stored answers into per-quadrant levels from 1 to 4, and maps scores, ranges
 * and codes onto levels, summary texts and categories. computeLevels calls computeRatio once per
 * quadrant. computeRatio reads the four answer tables through their DAO singletons, along with the
 * last question id of each quadrant list held by ResultsManager, so those lists must be filled
 * first. The other methods are fixed-threshold mappings; levelFromCount also reads
 * ResultsManager's defaultIndex. The singleton is created when the class loads, and its constants
 * are set once in the private constructor.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;

import com.herrmann.HBDIapp.R;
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

import java.sql.Timestamp;
import java.util.List;
import java.util.regex.Pattern;

public class ScoreCalculator {

    private static ScoreCalculator instance = new ScoreCalculator();
    /**
     * Top of the scale that levelFromScore divides by.
     */
    public final int maxScore;
    public final float unitWeight;

    private ScoreCalculator() {
        maxScore = 133;
        unitWeight = 11.f;
    }

    public static ScoreCalculator getInstance() {
        return instance;
    }

    /**
     * Scales a count out of 24 onto ResultsManager's defaultIndex, rounds it, and grades the
     * result with levelFromScore. For example, a count of 12 grades half of defaultIndex, rounded.
     */
    public int levelFromCount(int count){
        return levelFromScore((int)(Math.round(count/(float)24 * ResultsManager.getInstance().defaultIndex)));
    }

    /**
     * The very-strong text is returned only for level 1 with a score above 100. Otherwise levels
     * 1, 2 and 3 map to strong, intermediate and low. Any other level, such as 4 or 0, yields an
     * empty string.
     */
    public String getSummaryText(Context context, int level, int score){
        String rval = "";
        if (score > 100 && level == 1) {
            rval = context.getString(R.string.txt_verystrong_summary_profile);
        } else {
            switch (level) {
                case 1:
                    rval = context.getString(R.string.txt_strong_summary_profile);
                    break;
                case 2:
                    rval = context.getString(R.string.txt_intermediate_summary_profile);
                    break;
                case 3:
                    rval = context.getString(R.string.txt_low_summary_profile);
                    break;
            }
        }
        return rval;
    }

    // ratio of the customer's answers in the quadrant to the answer totals of the categories that have any
    float computeRatio(int a, int b, int c, int d, String questionId, Customer cust){
        // a, b, c and d arrive as counts for the Statements, SpeechPattern, BodyLanguage and
        // OfficeWorkSpace tables, in that order. Each is raised by that table's custom record for
        // this quadrant. Any exception, such as one from a DAO call or an empty ResultsManager
        // quadrant list, is printed and gives 0.
        try {
            int aUsers = 0;
            int bUsers = 0;
            int cUsers = 0;
            int dUsers = 0;
            int usersCount = 0;
            int answersCount = 0;

            Statements arrayTemp = StatementsEntityDao.getInstance().loadCustomBlubrsByResponseBoolAndByQuadrand(questionId, cust);
            if (arrayTemp != null) {
                // The custom record counts as the number of parts split on the literal "||"; for
                // example, "x||y||z" counts 3. An empty string still counts 1, because split
                // returns one empty element.
                String[] itemsTemp = arrayTemp.getResponseArrayString().split(Pattern.quote("||"));
                int countTemp = itemsTemp.length;
                a += countTemp;
                aUsers += countTemp;
            }

            SpeechPattern speechPatternTemp = SpeechPatternEntityDao.getInstance().loadCustomBlubrsByResponseBoolAndByQuadrand(questionId, cust);
            if (speechPatternTemp != null) {
                String[] itemsTemp = speechPatternTemp.getResponseArrayString().split(Pattern.quote("||"));
                int countTemp = itemsTemp.length;
                b += countTemp;
                bUsers += countTemp;
            }

            BodyLanguage bodyLanguageTemp = BodyLanguageEntityDao.getInstance().loadCustomBlubrsByResponseBoolAndByQuadrand(questionId, cust);
            if (bodyLanguageTemp != null) {
                String[] itemsTemp = bodyLanguageTemp.getResponseArrayString().split(Pattern.quote("||"));
                int countTemp = itemsTemp.length;
                c += countTemp;
                cUsers += countTemp;
            }

            OfficeWorkSpace officeWorkSpaceTemp = OfficeWorkSpaceEntityDao.getInstance().loadCustomBlubrsByResponseBoolAndByQuadrand(questionId, cust);
            if (officeWorkSpaceTemp != null) {
                String[] itemsTemp = officeWorkSpaceTemp.getResponseArrayString().split(Pattern.quote("||"));
                int countTemp = itemsTemp.length;
                d += countTemp;
                dUsers += countTemp;
            }

            // A category contributes only if it has stored records or a custom count. Its record
            // count plus its custom count is added to usersCount, and its raised answer count is
            // added to answersCount. For example, with only this category: a = 4 and a custom
            // "x||y" give a = 6 and aUsers = 2, and three stored records then give usersCount 5
            // and answersCount 6.
            List<Statements> arrayTemp1 = StatementsEntityDao.getInstance().loadBlubrsByCustomerAndByQuadrand(questionId, cust);
            if ((arrayTemp1 != null && arrayTemp1.size() > 0) || aUsers > 0) {
                int countTemp = arrayTemp1.size();
                usersCount += aUsers + countTemp;
                answersCount += a;

                // If any stored record answers the last question of one of the four quadrant
                // lists, usersCount drops by one. The break limits this to one drop per category,
                // so the example above becomes 4 / 6, about 0.667.
                for (Statements it : arrayTemp1) {
                    if (it.getQuestionID().equals(ResultsManager.getInstance().upperLeftStatements.get(ResultsManager.getInstance().upperLeftStatements.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().lowerLeftStatements.get(ResultsManager.getInstance().lowerLeftStatements.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().upperRightStatements.get(ResultsManager.getInstance().upperRightStatements.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().lowerRightStatements.get(ResultsManager.getInstance().lowerRightStatements.size()-1).getQuestionId())) {
                        usersCount--;
                        break;
                    }
                }
            }

            // Same rule for speech patterns, checked against the last question of each
            // speech-pattern quadrant list.
            List<SpeechPattern> speechPatterns = SpeechPatternEntityDao.getInstance().loadBlubrsByCustomerAndByQuadrand(questionId, cust);
            if ((speechPatterns != null && speechPatterns.size() > 0) || bUsers > 0) {
                int countTemp = speechPatterns.size();
                usersCount += bUsers + countTemp;
                answersCount += b;

                for (SpeechPattern it : speechPatterns) {
                    if (it.getQuestionID().equals(ResultsManager.getInstance().upperLeftSpeechPatterns.get(ResultsManager.getInstance().upperLeftSpeechPatterns.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().lowerLeftSpeechPatterns.get(ResultsManager.getInstance().lowerLeftSpeechPatterns.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().upperRightSpeechPatterns.get(ResultsManager.getInstance().upperRightSpeechPatterns.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().lowerRightSpeechPatterns.get(ResultsManager.getInstance().lowerRightSpeechPatterns.size()-1).getQuestionId())) {
                        usersCount--;
                        break;
                    }
                }
            }

            // Same rule for body language, using the body-language quadrant lists.
            List<BodyLanguage> bodyLanguages = BodyLanguageEntityDao.getInstance().loadBlubrsByCustomerAndByQuadrand(questionId, cust);
            if ((bodyLanguages != null && bodyLanguages.size() > 0) || cUsers > 0) {
                int countTemp = bodyLanguages.size();
                usersCount += cUsers + countTemp;
                answersCount += c;

                for (BodyLanguage it : bodyLanguages) {
                    if (it.getQuestionID().equals(ResultsManager.getInstance().upperLeftBodyLanguage.get(ResultsManager.getInstance().upperLeftBodyLanguage.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().lowerLeftBodyLanguage.get(ResultsManager.getInstance().lowerLeftBodyLanguage.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().upperRightBodyLanguage.get(ResultsManager.getInstance().upperRightBodyLanguage.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().lowerRightBodyLanguage.get(ResultsManager.getInstance().lowerRightBodyLanguage.size()-1).getQuestionId())) {
                        usersCount--;
                        break;
                    }
                }
            }

            // Same rule for office workspace, using the office-workspace quadrant lists.
            List<OfficeWorkSpace> officeWorkSpaces = OfficeWorkSpaceEntityDao.getInstance().loadBlubrsByCustomerAndByQuadrand(questionId, cust);
            if ((officeWorkSpaces != null && officeWorkSpaces.size() > 0) || dUsers > 0) {
                int countTemp = officeWorkSpaces.size();
                usersCount += dUsers + countTemp;
                answersCount += d;

                for (OfficeWorkSpace it : officeWorkSpaces) {
                    if (it.getQuestionID().equals(ResultsManager.getInstance().upperLeftOfficeWorkspace.get(ResultsManager.getInstance().upperLeftOfficeWorkspace.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().lowerLeftOfficeWorkspace.get(ResultsManager.getInstance().lowerLeftOfficeWorkspace.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().upperRightOfficeWorkspace.get(ResultsManager.getInstance().upperRightOfficeWorkspace.size()-1).getQuestionId()) ||
                            it.getQuestionID().equals(ResultsManager.getInstance().lowerRightOfficeWorkspace.get(ResultsManager.getInstance().lowerRightOfficeWorkspace.size()-1).getQuestionId())) {
                        usersCount--;
                        break;
                    }
                }
            }

            // The division is done in float, so an answersCount of 0 does not throw. It gives NaN
            // when usersCount is also 0, and Infinity when usersCount is positive.
            return (float)usersCount / answersCount;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Quadrant a uses a, a2, a3 and a4, and likewise for b, c and d. The unsuffixed counts
     * therefore feed Statements and the 4-suffixed counts feed OfficeWorkSpace. A ratio up to 0.25
     * gives level 1, up to 0.5 gives 2, up to 0.75 gives 3, and above that gives 4. NaN fails
     * every comparison and gets 0, while Infinity gets 4.
     */
    public int[] computeLevels(boolean normalize, int a, int b, int c, int d, int a2, int b2, int c2, int d2, int a3, int b3, int c3, int d3, int a4, int b4, int c4, int d4, Customer cust){
        float percentA = computeRatio(a, a2, a3, a4, "a", cust);
        float percentB = computeRatio(b, b2, b3, b4, "b", cust);
        float percentC = computeRatio(c, c2, c3, c4, "c", cust);
        float percentD = computeRatio(d, d2, d3, d4, "d", cust);

        // When the highest ratio is at most 0.5, all four are scaled so it becomes 0.51. For
        // example, 0.4, 0.2, 0.1 and 0.3 scale by 1.275 to 0.51, 0.255, 0.1275 and 0.3825, giving
        // levels 3, 2, 1, 2 instead of 2, 1, 1, 2. A NaN ratio makes the maximum NaN, so no
        // scaling happens. A maximum of 0 gives an infinite factor, which turns every zero ratio
        // into NaN and so level 0.
        if(normalize){
            float maxPercent = Math.max(Math.max(Math.max(percentA, percentB), percentC), percentD);
            if(maxPercent <= (float).5){
                float factor = (float).51/maxPercent;
                percentA *= factor;
                percentB *= factor;
                percentC *= factor;
                percentD *= factor;
            }
        }

        float ratio;
        int[] toRet = new int[4];
        ratio = percentA;
        if( ratio <= 0.25){
            toRet[0] = (1);
        }else if( ratio <= 0.5){
            toRet[0] = (2);
        }else if( ratio <= 0.75){
            toRet[0] = (3);
        }else if( ratio > 0.75){
            toRet[0] = (4);
        }else{
            toRet[0] = (0);
        }

        ratio = percentB;
        if( ratio <= 0.25){
            toRet[1] = (1);
        }else if( ratio <= 0.5){
            toRet[1] = (2);
        }else if( ratio <= 0.75){
            toRet[1] = (3);
        }else if( ratio > 0.75){
            toRet[1] = (4);
        }else{
            toRet[1] = (0);
        }

        ratio = percentC;
        if( ratio <= 0.25){
            toRet[2] = (1);
        }else if( ratio <= 0.5){
            toRet[2] = (2);
        }else if( ratio <= 0.75){
            toRet[2] = (3);
        }else if( ratio > 0.75){
            toRet[2] = (4);
        }else{
            toRet[2] = (0);
        }

        ratio = percentD;
        if( ratio <= 0.25){
            toRet[3] = (1);
        }else if( ratio <= 0.5){
            toRet[3] = (2);
        }else if( ratio <= 0.75){
            toRet[3] = (3);
        }else if( ratio > 0.75){
            toRet[3] = (4);
        }else{
            toRet[3] = (0);
        }
        return toRet;
    }

    /**
     * The Timestamp round trip returns the same milliseconds, so this is the current epoch time in
     * seconds, truncated.
     */
    public long currentTimeSeconds() {
        long currentTimeMillis = System.currentTimeMillis();
        java.sql.Timestamp tsTemp = new Timestamp(currentTimeMillis);
        long ts = tsTemp.getTime();

        return ts / 1000;
    }

    /**
     * Grades score against maxScore of 133. For example, 33 (0.248) gives 1, 34 (0.256) gives 2,
     * 67 (0.504) gives 3 and 100 (0.752) gives 4. Negative scores give 1, and anything above 133
     * gives 4.
     */
    public int levelFromScore(int score){
        float percentOfMax = score/(float)maxScore;
        float ratio = percentOfMax;
        int toRet = 0;
        if( ratio <= 0.25){
            toRet = 1;
        }else if( ratio <= 0.5){
            toRet = 2;
        }else if( ratio <= 0.75){
            toRet = 3;
        }else {
            toRet = 4;
        }
        return toRet;
    }

    /**
     * Bands 0 to 1, 2 to 4, 5 to 9 and 10 to 17 give levels 1 to 4. Negative values and values
     * above 17 give 0.
     */
    public int levelFromRangeA(int rangeScore){
        int toRet = 0;
        if( rangeScore >= 0 && rangeScore <= 1){
            toRet = 1;
        }else if( rangeScore >= 2 && rangeScore <= 4){
            toRet = 2;
        }else if( rangeScore >= 5 && rangeScore <= 9){
            toRet = 3;
        }else if( rangeScore >= 10 && rangeScore <= 17){
            toRet = 4;
        }
        return toRet;
    }

    /**
     * Bands 4 to 8, 9 to 13, 14 to 17 and 18 to 20 give levels 1 to 4. Anything below 4 or above
     * 20 gives 0.
     */
    public int levelFromRangeB(int rangeScore){
        int toRet = 0;
        if( rangeScore >= 4 && rangeScore <= 8){
            toRet = 1;
        }else if( rangeScore >= 9 && rangeScore <= 13){
            toRet = 2;
        }else if( rangeScore >= 14 && rangeScore <= 17){
            toRet = 3;
        }else if( rangeScore >= 18 && rangeScore <= 20){
            toRet = 4;
        }
        return toRet;
    }

    /**
     * Code 1 maps to category 3 and code 2 to category 2. Every other code, including 0 and
     * negatives, falls to category 1.
     */
    public int categoryFromCode(int code){
        int toRet = 0;
        switch (code) {
            case 1:
                toRet = 3;
                break;

            case 2:
                toRet = 2;
                break;

            default:
                toRet = 1;
                break;
        }
        return toRet;
    }
}
