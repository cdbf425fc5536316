/*
 * Turns basket error types into user-facing text from string resources: the type picks a resource
 * id and the Context resolves it. Any Throwable can be passed in. Only an EspritException carries
 * a type; every other Throwable is treated as UNKNOWN and gets the generic server error message.
 */
package com.esprit.espritapp.presentation.model.mapper;

import android.content.Context;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.exception.EspritException;
import com.esprit.espritapp.data.model.mapper.Mapper;
import com.esprit.espritapp.domain.model.EspritExceptionType;

public class EspritExceptionMessageMapper extends Mapper<EspritExceptionType, String> {

    /**
     * Used only to resolve the string resource id that transform picks.
     */
    private final Context mContext;

    public EspritExceptionMessageMapper(Context context) {
        mContext = context;
    }

    @Override
    public String transform(EspritExceptionType from) {
        // Each branch assigns exactly one resource id, and a single getString call at the end
        // resolves it.
        int resId;
        switch (from) {
            case INVALID_QUANTITY:
                resId = R.string.exceptionBasketState_invalid_quantity;
                break;
            case COULD_NOT_SAVE_BASKET:
                resId = R.string.exceptionBasketState_basket_save_failed;
                break;
            case MAXIMUM_POSITION_REACHED:
                resId = R.string.exceptionBasketState_maximum_positions;
                break;
            case MAXIMUM_BASKET_VALUE_REACHED:
                resId = R.string.exceptionBasketState_maximum_value;
                break;
            case ARTICLE_NOT_FOUND:
                resId = R.string.exceptionBasketState_article_removed;
                break;
            case STOCK_TOO_LOW:
                resId = R.string.exceptionBasketState_article_out_of_stock;
                break;
            // These eight types share one generic editing message rather than a specific one each.
            case INVALID_EAN:
            case INVALID_STYLE_NUMBER:
            case INVALID_BASKET_ID:
            case INVALID_COLOR_NUMBER:
            case POSITION_NOT_FOUND:
            case BASKET_NOT_FOUND:
            case INVALID_CAMPAIGN:
            case MERGE_CONFLICT_WITH_GIFTCARD:
                resId = R.string.basket_error_message_on_editing;
                break;
            // Any type not listed above, UNKNOWN included, falls back to the server error message.
            default:
                resId = R.string.aasServerError;
        }
        return mContext.getString(resId);
    }

    /**
     * Unwraps the type from an EspritException and delegates to the enum overload, so both
     * overloads always produce the same messages for the same type.
     */
    public String transform(Throwable e) {
        EspritExceptionType exceptionType;
        if (e instanceof EspritException) {
            exceptionType = ((EspritException) e).getType();
        } else {
            exceptionType = EspritExceptionType.UNKNOWN;
        }
        return transform(exceptionType);
    }
}
