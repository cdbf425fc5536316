/*
 * Decides whether a token list from Lexer holds for a map of variable values, by recursive descent
 * over the parallel names and texts arrays. matchFrom expects an identifier, matchOperator a
 * comparison operator, matchComparison a literal, and matchLogic joins the next clause through an
 * or/and token, each passing the advanced index on. matchAll starts at token 0 and turns any
 * exception, such as a value of the wrong type, into false.
 */
package com.cyrevik.androidsdk.expression;

import java.util.Map;

/**判断一段表达式是否满足
 *
 */
public class ExpressionMatcher {

    /**
     * Looked up by identifier text and cast to suit the literal it is compared with, so an integer
     * literal needs an Integer value.
     */
    Map<String, ?> variables;
    String[] names, texts;

    public ExpressionMatcher(Lexer.TokenList tokens, Map<String, ?> variables) {
        this.variables = variables;
        // Copying both lists keeps index i pointing at one token's kind in names and its text in
        // texts.
        names = new String[tokens.names.size()];
        names = tokens.names.toArray(names);

        texts = new String[tokens.texts.size()];
        texts = tokens.texts.toArray(texts);
    }

    public boolean matchAll() {
        try {
            return matchFrom(0);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean matchFrom(int i) {
        if (names.length == i) return false;//没有剩余的记号

        //表达式是否以变量名开头
        switch (names[i++]) {
            case "identifier":
                // i was already advanced, so texts[i - 1] is the identifier's own text, later used
                // as the map key.
                return matchOperator(i, texts[i - 1]);
            default:
                return false;
        }
    }

    public boolean matchOperator(int i, String variable) {
        if (names.length == i) return false;//表达式中对变量谈不上比较

        //第2个元素是否是比较操作符
        switch (names[i++]) {
            case "less_operator":
            case "eval_operator":
            case "more_operator":
                return matchComparison(i, variable, names[i - 1]);
            default:
                return false;
        }
    }

    public boolean matchComparison(int i, String variable, String operator) {
        switch (names[i++]) {
            case "string":
                switch (operator) {
                    case "eval_operator":
                        // Quotes are stripped, so the literal "on" compares against the value on;
                        // strings and booleans accept only eval_operator, any other operator
                        // breaks out to false.
                        return matchLogic(i, variables.get(variable).equals(String.valueOf(texts[i - 1]).replace("\"", "")));
                }
                break;
            case "bool_literal":
                switch (operator) {
                    case "eval_operator":
                        return matchLogic(i, variables.get(variable) == Boolean.valueOf(texts[i - 1]));
                }
                break;
            case "integer_literal":
                Integer num = (Integer) variables.get(variable);
                // An unset integer variable gives false instead of failing on unboxing.
                if (num == null)
                    return false;

                switch (operator) {
                    case "eval_operator":
                        return matchLogic(i, num.equals(Integer.valueOf(texts[i - 1])));
                    case "more_operator":
                        return matchLogic(i, num > Integer.valueOf(texts[i - 1]));
                    case "less_operator":
                        return matchLogic(i, num < Integer.valueOf(texts[i - 1]));
                }
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * For tokens a == 1 or b == 2, i arrives as 3, matchFrom(4) evaluates b == 2 and everything
     * after it, then names[3] selects or.
     */
    public boolean matchLogic(int i, boolean bLastExpReturn) {
        if (names.length == i) return bLastExpReturn;//上一个表达式bLastExpReturn已经是最后一个表达式

        //上一个表达式bLastExpReturn不是最后一个表达式，那么逻辑操作符后必然有一个表达式
        boolean bCurExpResult = matchFrom(i + 1);

        // The right-hand expression was already evaluated, skipping the operator token. Since and
        // binds tighter than or, a false left side of an and resumes after the next or. Any other
        // token here yields false.
        switch (names[i++]) {
            case "or_operator":
                return bLastExpReturn || bCurExpResult;
            case "and_operator":
                for (int j = i; !bLastExpReturn && j < names.length; j++)
                    if (names[j].equals("or_operator")) return matchFrom(j + 1);
                return bLastExpReturn && bCurExpResult;
        }

        return false;
    }
}
