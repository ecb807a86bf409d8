/*
 * Holds one question-and-answer pair plus a boolean flag for it.
 */
package scrb.raj.in.citizenservices.pojo;

import androidx.annotation.Keep;

@Keep
public class Faqpojo {
    private String question,answer;
    /**
     * expend is false until setExpend(true) runs. It is stored apart from question and answer,
     * which neither read nor change it.
     */
    private boolean expend;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
