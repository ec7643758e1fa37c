/*
 * Reads one group of questions from a language-specific plist asset and turns each entry into a
 * Question whose answer state starts reset. Callers use the singleton's loadQuestions. It names
 * the asset from inFileName and the language, selects the group with currentItemIndex, and creates
 * the inner Question objects. Because Question is non-static, each one is tied to the loader
 * instance.
 */
package com.garvirio.hbdi.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.longevitysoft.android.xml.plist.PListXMLHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class QuestionPlistLoader {
    private static QuestionPlistLoader instance = new QuestionPlistLoader();

    private QuestionPlistLoader() {
    }

    public static QuestionPlistLoader getInstance() {
        return instance;
    }

    /**
     * Only IOException is caught, so a failed open or parse returns an empty list. A missing key
     * or an unexpected node type is thrown to the caller.
     */
    public ArrayList<Question> loadQuestions(Context context,String currentItemIndex, String inFileName){
        ArrayList<Question> questions = new ArrayList<Question>();

        try {
            // For example, inFileName BodyLanguage with language id 2 opens BodyLanguage-2.plist.
            String fileName = inFileName+"-"+ LanguageManager.getInstance().getServerLanguageId(context)+".plist";
            com.longevitysoft.android.xml.plist.b parser = new com.longevitysoft.android.xml.plist.b();
            PListXMLHandler handler = new PListXMLHandler();
            parser.a(handler);

            InputStream input = context.getAssets().open(fileName, AssetManager.ACCESS_RANDOM );
            parser.a( input );

            com.longevitysoft.android.xml.plist.domain.a_2 a = (com.longevitysoft.android.xml.plist.domain.a_2)((com.longevitysoft.android.xml.plist.domain.d)handler.a().a() ).a( currentItemIndex );

            for( int j = 0 ; j < a.size(); j ++ ){
                Question question = new Question();
                com.longevitysoft.android.xml.plist.domain.d p = (com.longevitysoft.android.xml.plist.domain.d)a.b(j);
                question.setQuestion(p.b("Question").a().toString());
                // The bool flag is kept as lower-cased text, not as a boolean.
                String isBoolQuestion = p.a("IsBoolQuestion").b().toString().toLowerCase();
                question.setBoolQuestionValue(isBoolQuestion);
                question.setQuestionId(p.b("QuestionID").a().toString());
                // Only files whose name contains BodyLanguage read an Image entry; for every other
                // file, image stays null.
                if(inFileName.contains("BodyLanguage")){
                    question.setImage(p.b("Image").a().toString());
                }
                question.setAnswered(false);
                // index is the zero-based position as text; for example, the third question gets
                // "2".
                question.setIndex(""+j);
                question.setComment("");
                questions.add(question);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return questions;
    }

    /**
     * Holds one question's text, id and bool flag from the plist, plus answer state that
     * loadQuestions sets to not answered with an empty comment.
     */
    public class Question implements Cloneable{
        private String question;
        private String questionId;

        private String boolQuestionValue;
        private String comment;
        private String index;

        private boolean answered;
        private String image;

        /**
         * Delegates to copy, which uses Object.clone. Every field is a String or a boolean, so the
         * copy can be changed through its setters without touching the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public boolean isAnswered() {
            return answered;
        }

        public void setAnswered(boolean answered) {
            this.answered = answered;
        }

        public String getBoolQuestionValue() {
            return boolQuestionValue;
        }
        public void setBoolQuestionValue(String isResponseChecked) {
            this.boolQuestionValue = isResponseChecked;
        }

        public String getQuestionId() {
            return questionId;
        }
        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestion() {
            return question;
        }
        public void setQuestion(String question) {
            this.question = question;
        }

        public String getImage() {
            return image;
        }
        public void setImage(String question) {
            this.image = question;
        }

        public Question copy() throws CloneNotSupportedException {
            return (Question) super.clone();
        }

    }
}
