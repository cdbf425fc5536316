/*
 * Drives Lexer.tokenize and ExpressionMatcher over one fixed context map, checking token names and
 * texts, then which comparisons and AND chains match. Bad syntax, missing keys and type mismatches
 * must all yield false rather than an exception.
 */
package com.cyrevik.androidsdk.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The campaigns' custom expressions: tokens and their evaluation over the host app's context data. */
public class ExpressionMatcherTest {

    private static final Map<String, Object> DATA = Map.of("visits", 3, "member", "gold", "vip", true, "name", 7);

    /**
     * Each case goes the whole way: the expression's bytes are tokenized, then matchAll evaluates
     * the tokens against DATA.
     */
    private static boolean matches(String expression) {
        return new ExpressionMatcher(Lexer.tokenize(expression.getBytes()), DATA).matchAll();
    }

    @Test
    public void lexerSplitsComparisonsAndAndChains() {
        // Both "AND" and "and" become and_operator, and both "==" and "=" become eval_operator;
        // string texts keep their quotes.
        Lexer.TokenList tokens = Lexer.tokenize("visits > 2 AND member == \"gold\" and vip = true".getBytes());
        assertEquals(List.of("identifier", "more_operator", "integer_literal", "and_operator", "identifier",
                "eval_operator", "string", "and_operator", "identifier", "eval_operator", "bool_literal"), tokens.names);
        assertEquals(List.of("visits", ">", "2", "AND", "member", "==", "\"gold\"", "and", "vip", "=", "true"), tokens.texts);
        assertEquals(List.of("identifier", "eval_operator", "float_literal"), Lexer.tokenize("x == 1.5".getBytes()).names);
        // "&&" is no token: the lexer stops there
        assertEquals(3, Lexer.tokenize("visits > 2 && x == 1".getBytes()).names.size());
    }

    @Test
    public void comparisonsOfIntegersStringsAndBooleans() {
        assertTrue(matches("visits > 2"));
        // visits is 3 in DATA, so "> 3" is false: the comparison is strict.
        assertFalse(matches("visits > 3"));
        assertTrue(matches("visits < 4"));
        assertTrue(matches("visits == 3"));
        assertTrue(matches("member == \"gold\""));
        assertFalse(matches("member == \"silver\""));
        // "TRUE" in upper case still matches the boolean true.
        assertTrue(matches("vip == TRUE"));
        assertTrue(matches("visits > 2 and member == \"gold\""));
        assertFalse(matches("visits > 2 and member == \"silver\""));
    }

    @Test
    public void malformedExpressionsAndMissingOrMistypedVariablesDoNotMatch() {
        // Missing operands, ordering on a string, absent keys, a string key compared with a
        // number, an integer against a float and empty input all give false.
        assertFalse(matches("> 3"));
        assertFalse(matches("visits >"));
        assertFalse(matches("member > \"a\""));
        assertFalse(matches("age > 18"));
        assertFalse(matches("nickname == \"x\""));
        assertFalse(matches("member > 2"));
        assertFalse(matches("visits == 1.5"));
        assertFalse(matches(""));
    }
}
