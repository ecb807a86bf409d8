/*
 * Holds one question-and-answer entry that Gson maps from its four keys. It also carries a local
 * expended flag for keeping track of whether an entry is open. The flag has no key mapping and
 * starts false after every parse, so its state lives only in this object.
 */
package scrb.raj.in.citizenservices.json.objects;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FaqResponseObject {

    @SerializedName("faqAnswer")
    @Expose
    private String faqAnswer;
    @SerializedName("faqId")
    @Expose
    private Integer faqId;
    @SerializedName("faqQuestion")
    @Expose
    private String faqQuestion;
    @SerializedName("langcd")
    @Expose
    private Integer langcd;

    private boolean expended;

    public String getFaqAnswer() {
        return faqAnswer;
    }

    public void setFaqAnswer(String faqAnswer) {
        this.faqAnswer = faqAnswer;
    }

    public Integer getFaqId() {
        return faqId;
    }

    public void setFaqId(Integer faqId) {
        this.faqId = faqId;
    }

    public String getFaqQuestion() {
        return faqQuestion;
    }

    public void setFaqQuestion(String faqQuestion) {
        this.faqQuestion = faqQuestion;
    }

    public Integer getLangcd() {
        return langcd;
    }

    public void setLangcd(Integer langcd) {
        this.langcd = langcd;
    }

    public boolean isExpended() {
        return expended;
    }

    public void setExpended(boolean expended) {
        this.expended = expended;
    }
}
