/*
 * Plain holder for one assistant's id, name, opening line, prompt, picture address and employ
 * flag. Values are set through the setters, and toString prints all six fields.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter.Bean;

/**
 * One assistant as the server's prompt and assistantRecord replies describe it. employ is "1"
 * when the user has already chatted with it.
 */
public class Assistants {
    /**
     * Kept as text; nothing here checks or parses it.
     */
    private String assistantid;
    private String name;
    private String tip;//开场白
    private String prompt;//提示词
    /**
     * Picture address; InnerAdapter starts a load only when it is neither null nor empty.
     */
    private String image;
    private String employ;//是否使用过

    public String getAssistantid() {
        return assistantid;
    }

    public void setAssistantid(String assistantid) {
        this.assistantid = assistantid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setEmploy(String employ) {
        this.employ = employ;
    }

    @Override
    public String toString() {
        // Prints every field, the full prompt included, so the output can be long.
        return "Assistants{" +
                "assistantid='" + assistantid + '\'' +
                ", name='" + name + '\'' +
                ", tip='" + tip + '\'' +
                ", prompt='" + prompt + '\'' +
                ", image='" + image + '\'' +
                ", employ='" + employ + '\'' +
                '}';
    }
}
