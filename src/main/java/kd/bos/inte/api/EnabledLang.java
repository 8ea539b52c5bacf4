/*
 * Mutable bean describing one enabled language by id, number, name, language code and default
 * flag.
 */
package kd.bos.inte.api;

/**
 * 启用的语言
 */
public class EnabledLang {

    private String id;
    private String number;
    private String name;
    private String langCode;
    /**
     * Boxed so it can stay unset: the tests expect TRUE on the default entry from getEnabledLang,
     * FALSE from getLocalLangForPrint and null on the user's language.
     */
    private Boolean isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }
}
