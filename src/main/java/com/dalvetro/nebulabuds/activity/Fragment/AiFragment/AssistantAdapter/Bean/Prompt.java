/*
 * One category of assistants, holding its display name, its id and its assistant list.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AiFragment.AssistantAdapter.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One assistant category: its name and id and the assistants in it.
 */
public class Prompt {
    private String className;
    private String classid;
    /**
     * Starts as an empty list, so getAssistants returns a non-null list until setAssistants
     * replaces it.
     */
    private List<Assistants> assistants = new ArrayList<>();

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public List<Assistants> getAssistants() {
        return assistants;
    }

    public void setAssistants(List<Assistants> assistants) {
        this.assistants = assistants;
    }
}
