/*
 * Describes one selectable language: a display name, two code strings and an Integer flag value
 * that may be null. languageName and languageCode are fixed at construction, while langCode,
 * langFlag and the selection flag can change. isLangSelected starts false. No equality is defined,
 * so two instances with the same codes are distinct.
 */
package com.selneza.calender.model;

public final class LanguageModel {

    private Integer langFlag;
    private final String languageCode;
    private final String languageName;
    private String langCode;
    private boolean isLangSelected;

    public LanguageModel(String languageName, String languageCode, String langCode, Integer langFlag) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.langCode = langCode;
        this.langFlag = langFlag;
    }

    public final String getLangCode() {
        return this.langCode;
    }

    public final Integer getLangFlag() {
        return this.langFlag;
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    public final String getLanguageName() {
        return this.languageName;
    }

    public final boolean isLangSelected() {
        return this.isLangSelected;
    }

    public final void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public final void setLangFlag(Integer langFlag) {
        this.langFlag = langFlag;
    }

    public final void setLangSelected(boolean isLangSelected) {
        this.isLangSelected = isLangSelected;
    }
}
