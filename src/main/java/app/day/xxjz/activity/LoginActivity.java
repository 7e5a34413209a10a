/*
 * Reads a mobile number and a password, posts them to the server as a JSON body through OkHttp,
 * and on the server's success code stores the session in the "login" preferences and closes.
 * onCreate must run before any click, because it binds the two fields, opens the preferences and
 * builds the client that onViewClicked uses. The answer arrives on an OkHttp background thread, so
 * the toasts, the preference write and finish are posted back with runOnUiThread.
 */
package app.day.xxjz.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;
import app.day.xxjz.bean.LoginBean;
import app.day.xxjz.bean.LoginReturnBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 登录: a mobile that the server doesn't know is registered with the password.
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    /**
     * The "login" preferences file that the other screens also open; a successful log-in writes
     * isLogin, userId and username here.
     */
    SharedPreferences sp;
    public OkHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // A read slower than 5 seconds ends in onFailure, which only logs, so the user then sees
        // no message.
        client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // Both values are trimmed, so a field holding only spaces counts as empty.
        final String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // A blank field stops here with a toast, before any request is built or sent.
        if (mobile.equals("") || password.equals("")) {
            Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_LONG).show();
            return;
        }
        LoginBean loginBean = new LoginBean();
        loginBean.setChannelId(10);
        loginBean.setUserMobile(mobile);
        loginBean.setPassword(password);
        String json = new Gson().toJson(loginBean);
        Log.w("jsonLogin", json);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url("http://app.jobs.example/app.ashx?action=UpdateOrderByJson").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status and body are read on the callback thread: an OkHttp body can be consumed
                // only once, and reading it may block, which must not happen on the UI thread.
                final boolean ok = response.isSuccessful();
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!ok) {
                            Toast.makeText(LoginActivity.this, "登陆失败", Toast.LENGTH_LONG).show();
                            return;
                        }
                        LoginReturnBean appBean = JSON.parseObject(result, LoginReturnBean.class);
                        // Code 1 means the log-in is accepted: the user id from the answer, the
                        // trimmed mobile and isLogin are stored, then finish returns to the screen
                        // below. Any other code shows the server's msg, e.g. "密码错误" for a wrong
                        // password.
                        if (appBean.getCode() == 1) {
                            sp.edit().putBoolean("isLogin", true).putInt("userId", appBean.getUserId())
                                    .putString("username", mobile).apply();
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, appBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
