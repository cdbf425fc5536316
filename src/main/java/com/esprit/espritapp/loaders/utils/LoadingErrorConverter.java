/*
 * Maps failure reports from two sources to Android string resource ids, so callers can show a
 * localized error message. One static method takes a textual error code returned by the AAS server
 * and looks it up in a fixed switch table, falling back to a generic internal-server-error string.
 * The other takes an Android Query AjaxStatus and chooses a string by its numeric code, falling
 * back to an unknown-error string. Both methods hold no state, log their decision through Timber
 * and can be called in any order.
 */
package com.esprit.espritapp.loaders.utils;

import com.androidquery.callback.AjaxStatus;
import com.esprit.espritapp.R;

import timber.log.Timber;

/**
 * Class to convert error codes from AAS or Ajax to ressource ids
 */
public class LoadingErrorConverter
{
    /**
     * Method which determines the appropriate Resource Id from the aasErrorCode
     *
     * @param aasErrorCode error code which we have to decode
     * @return ressource id of error message string
     */
    public static int convertAasErrorToResourceId(String aasErrorCode)
    {
        // Logs the raw code before any check. A null argument is written as "null" here but then
        // fails with a NullPointerException at the equals call below, so callers must pass a
        // non-null code.
        Timber.d("handleAASError: " + aasErrorCode);
        // The fallback result, returned unchanged for an empty code, for the three general codes
        // listed first, and for any code the switch does not list.
        int id = R.string.aasInternalServerError;

        // The empty string is treated as "no code given" and skips the lookup, so "" yields the
        // internal server error id without the second log line.
        if (!aasErrorCode.equals(""))
        {
            Timber.d(aasErrorCode);

            // Matching is exact and case-sensitive, as a String switch compares with equals, so
            // "aas001" or "AAS001 " with a trailing space falls to default. A new server code
            // needs its own case plus a matching string resource, or it quietly gets the generic
            // message.
            switch (aasErrorCode)
            {
                case "AAS001":
                case "AAS002":
                case "AAS999":
                    // general AAS errors keep the internal server error message
                    break;
                // Most cases follow one pattern: code "X" maps to R.string.server_error_X, so
                // "RegisterFree005" returns server_error_RegisterFree005.
                case "GetMembers001":
                    id = R.string.server_error_GetMembers001;
                    break;
                case "GetMembers002":
                    id = R.string.server_error_GetMembers002;
                    break;
                case "GetMembers003":
                    id = R.string.server_error_GetMembers003;
                    break;
                case "NeleSubscribe001":
                    id = R.string.server_error_NeleSubscribe001;
                    break;
                case "NeleSubscribe002":
                    id = R.string.server_error_NeleSubscribe002;
                    break;
                case "NeleSubscribe003":
                    id = R.string.server_error_NeleSubscribe003;
                    break;
                case "NeleSubscribe004":
                    id = R.string.server_error_NeleSubscribe004;
                    break;
                case "NeleSubscribe005":
                    id = R.string.server_error_NeleSubscribe005;
                    break;
                case "NeleSubscribe006":
                    id = R.string.server_error_NeleSubscribe006;
                    break;
                case "NeleSubscribe007":
                    id = R.string.server_error_NeleSubscribe007;
                    break;
                case "NeleSubscribe008":
                    id = R.string.server_error_NeleSubscribe008;
                    break;
                case "PWMail001":
                    id = R.string.server_error_PWMail001;
                    break;
                case "PWMail002":
                    id = R.string.server_error_PWMail002;
                    break;
                case "PWMail003":
                    id = R.string.server_error_PWMail003;
                    break;
                case "PWMail004":
                    id = R.string.server_error_PWMail004;
                    break;
                case "RegisterFree001":
                    id = R.string.server_error_RegisterFree001;
                    break;
                case "RegisterFree002":
                    id = R.string.server_error_RegisterFree002;
                    break;
                case "RegisterFree003":
                    id = R.string.server_error_RegisterFree003;
                    break;
                case "RegisterFree004":
                    id = R.string.server_error_RegisterFree004;
                    break;
                case "RegisterFree005":
                    id = R.string.server_error_RegisterFree005;
                    break;
                case "RegisterFree006":
                    id = R.string.server_error_RegisterFree006;
                    break;
                case "RegisterFree007":
                    id = R.string.server_error_RegisterFree007;
                    break;
                case "RegisterFree008":
                    id = R.string.server_error_RegisterFree008;
                    break;
                case "RegisterFree009":
                    id = R.string.server_error_RegisterFree009;
                    break;
                case "RegisterFree010":
                    id = R.string.server_error_RegisterFree010;
                    break;
                case "RegisterFree011":
                    id = R.string.server_error_RegisterFree011;
                    break;
                case "RegisterFree012":
                    id = R.string.server_error_RegisterFree012;
                    break;
                case "RegisterFree013":
                    id = R.string.server_error_RegisterFree013;
                    break;
                case "RegisterFree014":
                    id = R.string.server_error_RegisterFree014;
                    break;
                case "RegisterFree015":
                    id = R.string.server_error_RegisterFree015;
                    break;
                case "RegisterFree016":
                    id = R.string.server_error_RegisterFree016;
                    break;
                case "RegisterFree017":
                    id = R.string.server_error_RegisterFree017;
                    break;
                case "RegisterFree999":
                    id = R.string.server_error_RegisterFree999;
                    break;
                case "ChangeMember001":
                    id = R.string.server_error_ChangeMember001;
                    break;
                case "ChangeMember002":
                    id = R.string.server_error_ChangeMember002;
                    break;
                case "ChangeMember003":
                    id = R.string.server_error_ChangeMember003;
                    break;
                case "ChangeMember004":
                    id = R.string.server_error_ChangeMember004;
                    break;
                case "ChangeMember005":
                    id = R.string.server_error_ChangeMember005;
                    break;
                case "ChangeMember006":
                    id = R.string.server_error_ChangeMember006;
                    break;
                case "ChangeMember007":
                    id = R.string.server_error_ChangeMember007;
                    break;
                case "ChangeMember008":
                    id = R.string.server_error_ChangeMember008;
                    break;
                case "ChangeMember009":
                    id = R.string.server_error_ChangeMember009;
                    break;
                case "ChangeMember010":
                    id = R.string.server_error_ChangeMember010;
                    break;
                case "ChangeMember011":
                    id = R.string.server_error_ChangeMember011;
                    break;
                case "ChangeMember012":
                    id = R.string.server_error_ChangeMember012;
                    break;
                case "ChangeMember013":
                    id = R.string.server_error_ChangeMember013;
                    break;
                case "ChangeMember014":
                    id = R.string.server_error_ChangeMember014;
                    break;
                case "ChangeMember015":
                    id = R.string.server_error_ChangeMember015;
                    break;
                // Breaks the naming pattern: this code maps to a resource whose name carries an
                // extra Scanner and ServerError part, so a search by the plain code name will not
                // find it.
                case "GetEANDetails001":
                    id = R.string.server_error_ScannerServerErrorGetEANDetails001;
                    break;
                // Also off-pattern: this code reuses a scanner description string instead of a
                // server_error_ resource.
                case "GetEANDetails999":
                    id = R.string.scanner_description_serverError;
                    break;
                case "ConvertVoucher001":
                    id = R.string.server_error_ConvertVoucher001;
                    break;
                // Unknown codes are only logged here. The id keeps the internal server error value
                // set above, so the caller still gets a displayable message rather than an
                // exception.
                default:
                    Timber.d("handleAASError error code not found");
            }
        }
        // The single exit returns either the fallback or the matched id.
        return id;
    }

    /**
     * Method which determines the appropriate Ressource Id from the ajax error status
     *
     * @param status ajax status
     * @return ressource id of error message string
     */
    public static int convertAjaxErrorToResourceId(AjaxStatus status)
    {
        // Each branch compares getCode() with one value, and its log text names the matching
        // AjaxStatus constant. The tested values are all distinct, so reordering the branches does
        // not change the result. A null status throws a NullPointerException at this first call.
        if (status.getCode() == -102)
        {
            Timber.d("AjaxStatus: AUTH_ERROR");
            return R.string.server_error_AjaxStatusAUTH_ERROR;
        }
        else if (status.getCode() == 2)
        {
            Timber.d("AjaxStatus: DATASTORE");
            return R.string.server_error_AjaxStatusDATASTORE;
        }
        else if (status.getCode() == 5)
        {
            Timber.d("AjaxStatus: DEVICE");
            return R.string.server_error_AjaxStatusDEVICE;
        }
        else if (status.getCode() == 3)
        {
            Timber.d("AjaxStatus: FILE");
            return R.string.server_error_AjaxStatusFILE;
        }
        else if (status.getCode() == 4)
        {
            Timber.d("AjaxStatus: MEMORY");
            return R.string.server_error_AjaxStatusMEMORY;
        }
        else if (status.getCode() == 1)
        {
            Timber.d("AjaxStatus: NETWORK");
            return R.string.server_error_AjaxStatusNETWORK;
        }
        else if (status.getCode() == -101)
        {
            Timber.d("AjaxStatus: NETWORK_ERROR");
            return R.string.server_error_AjaxStatusNETWORK_ERROR;
        }
        else if (status.getCode() == -103)
        {
            Timber.d("AjaxStatus: TRANSFORM_ERROR");
            return R.string.server_error_AjaxStatusTRANSFORM_ERROR;
        }
        // Any other code reaches here, including ordinary HTTP status codes that AjaxStatus may
        // carry. For example, getCode() returning 500 fails all eight tests and returns the
        // unknown-error id.
        Timber.d("AjaxStatus: unknown");
        return R.string.server_error_AjaxStatusUNKNOWN;
    }
}
