package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model;

/**
 * One saved translation. The id is the database row id, set when HistoryHelper adds the entry.
 */
public class History {
    public long id;
    public String inCode, outCode, inText, outText;

    public History(long id, String inCode, String outCode, String inText, String outText) {
        this.id = id;
        this.inCode = inCode;
        this.outCode = outCode;
        this.inText = inText;
        this.outText = outText;
    }

    public String getInCode() {
        return inCode;
    }

    public String getOutCode() {
        return outCode;
    }

    public String getInText() {
        return inText;
    }

    public String getOutText() {
        return outText;
    }
}
