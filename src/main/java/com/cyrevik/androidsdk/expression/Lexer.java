package com.cyrevik.androidsdk.expression;

import java.util.ArrayList;
import java.util.List;

// Table-driven state machine that splits an expression into tokens.
public class Lexer {

    private static final byte[] stateIndex = createStateIndexTable();
    private static final short[] rangeStart = createRangeStartTable();
    private static final char[] charRanges = createCharRangeTable();
    private static final byte[] rangeCounts = createRangeCountTable();
    private static final byte[] extraCounts = createExtraCountTable();
    private static final short[] offsets = createOffsetTable();
    private static final byte[] nextStates = createNextStateTable();
    private static final byte[] tokenTypes = createTokenTypeTable();
    private static final byte[] actions = createActionTable();
    private static final byte[] flags = createFlagTable();
    private static final byte[] flagCounts = createFlagCountTable();
    private static final short[] skips = createSkipTable();

    public static TokenList tokenize(byte[] input) {
        int inputLength = input.length;
        int end = input.length;
        TokenList tokens = new TokenList();
        int state = 0;
        int pos = 0;
        int currentState = 5;
        int nextAction = 0;
        int actStart = -1, actEnd = -1;
        int actMachine = 0;

        for (; ; ) {
            switch (state) {
                case 0: {
                    if (pos == end) {
                        state = 4;
                        break;
                    }

                    if (currentState == 0) {
                        state = 5;
                        break;
                    }
                }
                case 1: {
                    // state actions before reading a byte: remember where a token starts
                    for (int i = flagCounts[currentState], n = stateIndex[i++]; n > 0; n--, i++) {
                        if (stateIndex[i] == 1) {
                            actStart = pos;

                        }
                    }

                    // find the transition for the current input byte:
                    // first among single characters, then among character ranges
                    {
                        int keys = rangeStart[currentState];
                        int next = offsets[currentState];
                        int klen = rangeCounts[currentState];
                        int lo, hi, m;
                        match:
                        {
                            if (klen > 0) {
                                lo = keys;
                                hi = keys + klen - 1;
                                for (; ; ) {
                                    if (hi < lo)
                                        break;
                                    m = lo + ((hi - lo) >> 1);
                                    if (((int) input[pos]) < charRanges[m])
                                        hi = m - 1;
                                    else if (((int) input[pos]) > charRanges[m])
                                        lo = m + 1;
                                    else {
                                        next += (m - keys);
                                        break match;
                                    }
                                }
                                keys += klen;
                                next += klen;
                            }

                            klen = extraCounts[currentState];
                            if (klen > 0) {
                                lo = keys;
                                hi = keys + (klen << 1) - 2;
                                for (; ; ) {
                                    if (hi < lo) {
                                        next += klen;
                                        break;
                                    }
                                    m = lo + (((hi - lo) >> 1) & ~1);
                                    if (((int) input[pos]) < charRanges[m])
                                        hi = m - 2;
                                    else if (((int) input[pos]) > charRanges[m + 1])
                                        lo = m + 2;
                                    else {
                                        next += ((m - keys) >> 1);
                                        break;
                                    }
                                }
                            }
                        }
                        nextAction = nextStates[next];
                    }
                }
                case 3: {
                    currentState = tokenTypes[nextAction];

                    if (actions[nextAction] != 0) {
                        for (int i = actions[nextAction], n = stateIndex[i++]; n > 0; n--, i++) {
                            switch (stateIndex[i]) {
                                case 2:
                                case 12:
                                    actEnd = pos + 1;
                                    break;
                                case 3:
                                    actMachine = 2;
                                    break;
                                case 4:
                                    actMachine = 3;
                                    break;
                                case 5:
                                    actMachine = 5;
                                    break;

                                case 6:
                                    actMachine = 8;
                                    break;

                                case 7:
                                    actMachine = 9;
                                    break;
                                case 8: {
                                    actEnd = pos + 1;
                                    tokens.addToken("eval_operator", input, actStart, actEnd);
                                    break;
                                }
                                case 9: {
                                    actEnd = pos + 1;
                                    tokens.addToken("less_operator", input, actStart, actEnd);
                                    break;
                                }
                                case 10: {
                                    actEnd = pos + 1;
                                    tokens.addToken("more_operator", input, actStart, actEnd);
                                    break;
                                }
                                case 11: {
                                    actEnd = pos + 1;
                                    tokens.addToken("string", input, actStart, actEnd);
                                    break;
                                }
                                case 13: {
                                    tokens.addToken("integer_literal", input, actStart, pos);
                                    actEnd = pos;
                                    pos--;
                                    break;
                                }
                                case 14: {
                                    tokens.addToken("float_literal", input, actStart, pos);
                                    actEnd = pos;
                                    pos--;
                                    break;
                                }
                                case 15: {
                                    tokens.addToken("eval_operator", input, actStart, pos);
                                    actEnd = pos;
                                    pos--;
                                    break;
                                }
                                case 16: {
                                    tokens.addToken("identifier", input, actStart, pos);
                                    actEnd = pos;
                                    pos--;
                                    break;
                                }
                                case 17: {
                                    tokens.addToken("integer_literal", input, actStart, actEnd);
                                    pos = actEnd - 1;
                                    break;
                                }
                                case 18: {
                                    switch (actMachine) {
                                        case 2:
                                        case 3: {
                                            tokens.addToken("bool_literal", input, actStart, actEnd);
                                            pos = actEnd - 1;
                                            break;
                                        }
                                        case 8: {
                                            tokens.addToken("and_operator", input, actStart, actEnd);
                                            pos = actEnd - 1;
                                            break;
                                        }
                                        case 9: {
                                            tokens.addToken("identifier", input, actStart, actEnd);
                                            pos = actEnd - 1;
                                            break;
                                        }
                                        case 5: {
                                            tokens.addToken("eval_operator", input, actStart, actEnd);
                                            pos = actEnd - 1;
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                case 2: {
                    // state actions after a transition: forget the token start
                    for (int i = flags[currentState], n = stateIndex[i++]; n > 0; n--, i++)
                        if (stateIndex[i] == 0)

                            actStart = -1;
                    if (currentState == 0) {
                        state = 5;
                        break;
                    }
                    if (++pos == end) {
                        state = 4;
                        break;
                    }
                    state = 1;
                    break;
                }
                case 4: {
                    if (pos == inputLength && skips[currentState] > 0) {
                        nextAction = skips[currentState] - 1;
                        state = 3;
                        break;
                    }

                    return tokens;
                }
                default:
                    return tokens;
            }
        }

    }

    private static byte[] createStateIndexTable() {
        byte[] state = {0, 1, 0, 1, 1, 1, 2, 1, 8, 1, 9, 1, 10, 1, 11, 1, 12, 1, 13, 1, 14, 1, 15, 1, 16, 1, 17, 1, 18, 2, 2, 3, 2, 2, 4, 2, 2, 5, 2, 2, 6, 2, 2, 7};
        return state;
    }

    private static short[] createRangeStartTable() {
        short[] state = {0, 0, 6, 13, 15, 17, 41, 44, 46, 54, 61, 62, 71, 80, 89, 98, 107, 116, 125, 134, 143, 152, 161};
        return state;
    }

    private static char[] createCharRangeTable() {
        char[] state = {'0', '9', 'A', 'Z', 'a', 'z', '"', '0', '9', 'A', 'Z', 'a', 'z', '0', '9', '0', '9', ' ', '"', '+', '-', '<', '=', '>', 'A', 'F', 'L', 'T', '_', 'a', 'f', 'l', 't', '\t', '\r', '0', '9', 'B', 'Z', 'b', 'z', '.', '0', '9', '0', '9', '.', '_', '0', '9', 'A', 'Z', 'a', 'z', '_', '0', '9', 'A', 'Z', 'a', 'z', '=', 'N', '_', 'n', '0', '9', 'A', 'Z', 'a', 'z', 'D', '_', 'd', '0', '9', 'A', 'Z', 'a', 'z', 'A', '_', 'a', '0', '9', 'B', 'Z', 'b', 'z', 'L', '_', 'l', '0', '9', 'A', 'Z', 'a', 'z', 'S', '_', 's', '0', '9', 'A', 'Z', 'a', 'z', 'E', '_', 'e', '0', '9', 'A', 'Z', 'a', 'z', 'I', '_', 'i', '0', '9', 'A', 'Z', 'a', 'z', 'K', '_', 'k', '0', '9', 'A', 'Z', 'a', 'z', 'E', '_', 'e', '0', '9', 'A', 'Z', 'a', 'z', 'R', '_', 'r', '0', '9', 'A', 'Z', 'a', 'z', 'U', '_', 'u', '0', '9', 'A', 'Z', 'a', 'z', 'E', '_', 'e', '0', '9', 'A', 'Z', 'a', 'z', '\u0000'};
        return state;
    }

    private static byte[] createRangeCountTable() {
        byte[] state = {0, 0, 1, 0, 0, 16, 1, 0, 2, 1, 1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        return state;
    }

    private static byte[] createExtraCountTable() {
        byte[] state = {0, 3, 3, 1, 1, 4, 1, 1, 3, 3, 0, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        return state;
    }

    private static short[] createOffsetTable() {
        short[] state = {0, 0, 4, 9, 11, 13, 34, 37, 39, 45, 50, 52, 59, 66, 73, 80, 87, 94, 101, 108, 115, 122, 129};
        return state;
    }

    private static byte[] createNextStateTable() {
        byte[] state = {0, 0, 0, 1, 2, 0, 0, 0, 1, 3, 1, 5, 4, 6, 7, 8, 8, 10, 11, 12, 13, 15, 16, 17, 14, 13, 15, 16, 17, 6, 9, 14, 14, 1, 19, 3, 18, 5, 20, 19, 14, 9, 14, 14, 18, 14, 14, 14, 14, 21, 23, 22, 25, 14, 25, 14, 14, 14, 24, 26, 14, 26, 14, 14, 14, 24, 27, 14, 27, 14, 14, 14, 24, 28, 14, 28, 14, 14, 14, 24, 29, 14, 29, 14, 14, 14, 24, 30, 14, 30, 14, 14, 14, 24, 31, 14, 31, 14, 14, 14, 24, 32, 14, 32, 14, 14, 14, 24, 33, 14, 33, 14, 14, 14, 24, 34, 14, 34, 14, 14, 14, 24, 35, 14, 35, 14, 14, 14, 24, 36, 14, 36, 14, 14, 14, 24, 0};
        return state;
    }

    private static byte[] createTokenTypeTable() {
        byte[] state = {2, 0, 5, 6, 5, 7, 5, 1, 3, 8, 5, 10, 5, 11, 9, 13, 17, 20, 5, 4, 5, 5, 5, 5, 5, 12, 9, 14, 15, 16, 9, 18, 19, 9, 21, 22, 9};
        return state;
    }

    private static byte[] createActionTable() {
        byte[] action = {0, 0, 13, 5, 25, 0, 15, 0, 0, 5, 9, 0, 11, 0, 41, 0, 0, 0, 17, 0, 19, 27, 21, 7, 23, 0, 38, 0, 0, 0, 32, 0, 0, 35, 0, 0, 29};
        return action;
    }

    private static byte[] createFlagTable() {
        byte[] flags = {0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        return flags;
    }

    private static byte[] createFlagCountTable() {
        byte[] flagCounts = {0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        return flagCounts;
    }

    private static short[] createSkipTable() {
        short[] skip = {0, 0, 0, 0, 5, 0, 19, 21, 19, 22, 23, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25};
        return skip;
    }

    // parallel lists of token kinds and token texts
    public static class TokenList {
        public List<String> names = new ArrayList<String>();
        public List<String> texts = new ArrayList<String>();

        public void addToken(String name, byte[] input, int start, int end) {
            byte[] text = new byte[end - start];
            System.arraycopy(input, start, text, 0, end - start);
            names.add(name);
            texts.add(new String(text));
        }
    }


}
