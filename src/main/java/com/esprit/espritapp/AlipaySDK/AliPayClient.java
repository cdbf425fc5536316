/*
 * Builds a signed Alipay payment request, runs it through the SDK's PayTask off the main thread,
 * and turns the SDK's answer into a shop return URL handed to a PayCallback. placeOrder sets the
 * partner and seller and loads the PKCS#8 private key from the app's assets. If any of the three
 * is empty, it stops with onErrorReadingBundle. Otherwise getOrderInfo builds the quoted key=value
 * order string, SignUtils signs it, and the URL-encoded signature and sign type are appended.
 * ExecutePay calls PayTask.pay in the background and reports the converted result on the UI thread
 * through the same callback.
 */
package com.esprit.espritapp.AlipaySDK;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.models.AppData;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import timber.log.Timber;

public class AliPayClient {

    /**
     * Receivers get either a configuration error with dialog texts or, after payment ends, the
     * built return URL; each is called only when a callback was given.
     */
    public interface PayCallback {
        public void onErrorReadingBundle(String title, String message, String cancel);
        public void onPayResult(String message);
    }

    private PayCallback mCallback;


    public AliPayClient(PayCallback callback) {
        mCallback = callback;
    }


    /**
     * Overwritten on each placeOrder call, so these start values are never used to sign.
     */
    private String DEFAULT_PARTNER = "";
    private String DEFAULT_SELLER = "";
    private String PRIVATE = "";    // rsa_private_key_pkcs8_prod


    public void placeOrder(Activity context, String orderNo, String orderName, String orderDesc, String money, String notifyURL) {

        Timber.d("#Alipay: pay: tradeNo: " + orderNo);
        Timber.d("#Alipay: pay: productName: " + orderName);
        Timber.d("#Alipay: pay: productDescription: " + orderDesc);
        Timber.d("#Alipay: pay: amount: " + money);
        Timber.d("#Alipay: pay: notifyURL: " + notifyURL);


        DEFAULT_PARTNER = "YOUR_PARTNER_ID";
        DEFAULT_SELLER = "seller@store.example";

        // The key is read fresh for every order. A missing or unreadable asset yields "", which
        // the check below turns into the error callback.
        PRIVATE  = readKeyFromBundle(context, "rsa_private_key_pkcs8_prod.txt");


    	if (TextUtils.isEmpty(DEFAULT_PARTNER) || TextUtils.isEmpty(PRIVATE)
			     || TextUtils.isEmpty(DEFAULT_SELLER)) {
		   if (mCallback != null) {
               mCallback.onErrorReadingBundle("警告", "需要配置PARTNER | RSA_PRIVATE| SELLER", "确定");
           }
           return;
    	}

        String orderInfo = getOrderInfo(orderNo, orderName, orderDesc, money, notifyURL);
        Timber.d("#Alipay: orderInfo: " + orderInfo);

        String sign = sign(orderInfo, PRIVATE);

        String payInfo = null;
        try {
            // If encoding fails, the exception is only logged and the raw Base64 signature is used
            // as is.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
        }
        // Result shape: orderInfo&sign="<encoded signature>"&sign_type="RSA", with the signature
        // quoted like the other values.
        payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&"
                + getSignType();
        Timber.d("#Alipay: payInfo: " + payInfo);



        Timber.d("#Alipay: mHandler: resultString: " +payInfo
            .replace("\"","")
            .replace("seller_id","seller_email")
            .replace("partner","seller_id"));

        // PayTask is built with the Activity on the calling thread; only pay() runs on the worker
        // thread.
        PayTask alipay = new PayTask(context);
        ExecutePay exePay = new ExecutePay(alipay, payInfo);
        exePay.execute();
    }


    /**
     * Appends a newline after every line, so a one-line asset "ABC" yields "ABC\n". Any open or
     * read failure returns "" instead of throwing. The stream is closed only after a successful
     * read.
     */
    private String readKeyFromBundle(Context context, String filename) {
        Timber.d("readKeyFromBundle: filename: " + filename);
        String key = "";

        try {

            InputStream input = context.getAssets().open(filename);
            InputStreamReader inputreader = new InputStreamReader(input, "UTF-8");
            BufferedReader bufferedreader = new BufferedReader(inputreader);
            StringBuilder builder = new StringBuilder();

            String line;

            while ( (line = bufferedreader.readLine()) != null) {
                builder.append(line);
                builder.append("\n");
            }

            try {
                input.close();
            } catch (IOException io) {
                Timber.d("IOException while closing: " + io.getMessage());
            }

            key = builder.toString();

        } catch (FileNotFoundException fnf) {
            Timber.d("FileNotFoundException: " + fnf.getMessage());
            return "";
        } catch (UnsupportedEncodingException ue) {
            Timber.d("UnsupportedEncodingException: " + ue.getMessage());
            return "";
        } catch (IOException io) {
            Timber.d("IOException: " + io.getMessage());
            return "";
        }

        return key;

    }

    /**
     * Caller values are placed between double quotes exactly as given, with no escaping. The
     * fields are signed in the order they are appended here, so reordering them changes the signed
     * content.
     */
    private String getOrderInfo(String orderNo, String orderName, String orderDesc, String money,
                                String notifyURL) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + DEFAULT_PARTNER + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + DEFAULT_SELLER + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderNo + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + orderName + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + orderDesc + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + money + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notifyURL + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }


    private String sign(String content, String key) {
        Timber.d("#Alipay: content: " + content);
        String signedString =  SignUtils.sign(content, key);

        Timber.d("#Alipay: signedString: " + signedString);
        return signedString;
    }

    /**
     * SignUtils signs with SHA1WithRSA, and this request labels that as RSA.
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    // Execute it, avoid freezing system
    private class ExecutePay extends AsyncTask<Void, Void, String> {

        private final PayTask mTask;
        private final String mPayInfo;

        ExecutePay(PayTask task, String payInfo) {
            mTask = task;
            mPayInfo = payInfo;
        }

        @Override
        protected String doInBackground(Void... params) {
            // pay() blocks until the SDK returns, which is why it runs here; its raw result string
            // goes to onPostExecute.
            return mTask.pay(mPayInfo, true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Timber.d("#Alipay: payResult: " + result);
            if (mCallback != null) {
                mCallback.onPayResult(convertPaymentResult(result));
            }
        }


        private String convertPaymentResult(String data) {
            PayResult payResult = new PayResult(data);
            String result = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            String memo = payResult.getMemo();
            String callback_url = payResult.getResult();
            Timber.d("#Alipay: mHandler: resultStatus: " + resultStatus);
            Timber.d("#Alipay: mHandler: memo: " + memo);
            Timber.d("#Alipay: mHandler: result: " + result);

            String resultString = "";

            // A null result leaves resultString empty, so the URL ends with a bare "&".
            if (callback_url != null) {
                resultString = callback_url.replace("\"","").replace("seller_id","seller_email").replace("partner","seller_id");
            }
            Timber.d("#Alipay: resultString: " + resultString);

            // The host is taken from the current country data and passed through
            // DevSettings.getEshopHost to get the one used.
            LocaleItem localeItem = AppData.getAppData().countryData;
            String host = DevSettings.getDevSettings().getEshopHost(localeItem.getEshopHost());

            String callBackURL = "http://" + host + "/app/pay/doReturn.htm" + "?" + "resultStatus=" +
                    resultStatus + "&" + resultString;
            Timber.d("#Alipay: callback_url: " + callBackURL);

            return callBackURL;
        }
    }



}
