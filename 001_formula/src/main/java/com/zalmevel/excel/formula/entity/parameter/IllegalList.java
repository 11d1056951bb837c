/*
 * Holds two fixed token lists in an eagerly created singleton: operator and bracket symbols, and a
 * wider set that adds uppercase function names and single-letter tokens.
 */
package com.zalmevel.excel.formula.entity.parameter;

public class IllegalList {

    private final String[] operArray = {"<",">","+","-","*","/","{","}","[","]","(",")","=","!=","'","\"","!",".",">=","<="};

    /**
     * Entries are exact strings, and only LIKE appears in both cases, so the lowercase forms of
     * the other names are not in this list.
     */
    private final String[] nameIllegalArray = {"<",">","+","-","*","/","{","}","[","]","(",")","=","!=","'","\"","!",".",
            "LIKE","like",">=","<=","IN"
            ,"IF","AND","OR","TRUE","FALSE",
            "NOW","DATEDIFF","DATEADD","Y","M","D","H","I","S","WEEKNUM","WEEKDAY",
            "TODAY", "DATEFORMAT", "COUNT", "SUM", "MAX", "MIN",
            "CONCAT","SEARCH","TEXT","PAD","REPLACE",
            "VALUE","LEN","LEFT","RIGHT","MID"
    };


    private IllegalList(){

    }

    private static IllegalList illegalList = new IllegalList();

    public static IllegalList getInstance(){
        return illegalList;
    }

    public String[] getNameIllegalArray() {
        return nameIllegalArray;
    }

    public String[] getOperArray(){
        return operArray;
    }

}
