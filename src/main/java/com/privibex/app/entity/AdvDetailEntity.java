/*
 * Holds one ad's detail together with its quiz: title, cover, fee and counts, the detail content
 * in two forms, a redirect link, then a question with a list of AnswerEntity choices. It is a
 * plain bean with a getter and setter for every field. Fields the reply leaves out keep Java
 * defaults: null for the strings and lists, 0 for the numbers. Nothing here checks that the counts
 * agree or that the answers fit the question.
 */
package com.privibex.app.entity;

import java.util.ArrayList;

/** An ad with its quiz (api/advertisements/info). */
public class AdvDetailEntity {

    private String id;
    private String title;
    private String cover_url;
    /**
     * total_fee is a double, while the two counts are ints. For example, total_count 100 and
     * rest_of_total 37 are held as given; nothing keeps rest_of_total at or below total_count.
     */
    private double total_fee;
    private int total_count;
    private int rest_of_total;
    /**
     * The detail can come as one rich-text string or as a list of strings in multi_frame_detail.
     * Both fields exist side by side, and either may be null.
     */
    private String rich_text_detail;
    private ArrayList<String> multi_frame_detail;
    private String redirect_url;
    private String question;
    /**
     * This is null if the reply had no answers. Each AnswerEntity pairs a label with its text, and
     * the list keeps the reply's order.
     */
    private ArrayList<AnswerEntity> answers;

    public AdvDetailEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getRest_of_total() {
        return rest_of_total;
    }

    public void setRest_of_total(int rest_of_total) {
        this.rest_of_total = rest_of_total;
    }

    public String getRich_text_detail() {
        return rich_text_detail;
    }

    public void setRich_text_detail(String rich_text_detail) {
        this.rich_text_detail = rich_text_detail;
    }

    public ArrayList<String> getMulti_frame_detail() {
        return multi_frame_detail;
    }

    public void setMulti_frame_detail(ArrayList<String> multi_frame_detail) {
        this.multi_frame_detail = multi_frame_detail;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<AnswerEntity> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<AnswerEntity> answers) {
        this.answers = answers;
    }

    /** One answer of the quiz; option is its label, sent back as right_option. */
    public static class AnswerEntity {

        private String option;
        private String content;

        public AnswerEntity() {
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
