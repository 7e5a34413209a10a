/*
 * Builds the profile tab: a header showing login state plus menu rows, each routing to another
 * screen, where rows for personal records first check the isLogin flag in the "login"
 * SharedPreferences and otherwise open LoginActivity. That flag, together with username and
 * userId, is the state every method shares: onResume reads it to fill the header, while the logout
 * paths and the account-cancel request overwrite it. onCreateView must run first because it
 * creates the preferences handle, the HTTP client and the view references that onClick, onResume
 * and cancelAccount rely on. Cancelling an account posts a JSON body with OkHttp and handles the
 * reply on the UI thread.
 */
package app.day.xxjz.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.day.xxjz.R;
import app.day.xxjz.activity.AboutOurActivity;
import app.day.xxjz.activity.LoginActivity;
import app.day.xxjz.activity.MyCollectionActivity;
import app.day.xxjz.activity.OrderenActivity;
import app.day.xxjz.activity.UserHttpsActivity;
import app.day.xxjz.activity.YBaomingActivity;
import app.day.xxjz.activity.YdaogangActivity;
import app.day.xxjz.activity.YluquActivity;
import app.day.xxjz.activity.YwanchengActivity;
import app.day.xxjz.bean.LoginReturnBean;
import app.day.xxjz.util.MyDialog;
import app.day.xxjz.util.SystemBarUtils;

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
 * The fragment is its own click listener, so every row wired in onCreateView is dispatched by view
 * id in the single onClick switch.
 */
public class QUserFragment extends Fragment implements View.OnClickListener {
    /**
     * Handle to the "login" preferences file; keys read or written here are isLogin, username and
     * userId, with defaults false, empty and 0 when absent.
     */
    SharedPreferences sp;
    private View lay_header;
    private TextView text_black;
    private LinearLayout lay_exit,xinxi,lay_agent,sc;
    private TextView tv_fans,tv_name;
    /**
     * Built once per view creation with a 5-second read timeout and reused by cancelAccount for
     * its single request.
     */
    public OkHttpClient client;
    private LinearLayout join_us,lay_teacher;
    private LinearLayout lay_ybm,lay_ylq,lay_ydg,lay_ywc;
    private LinearLayout lay_yszc,lay_set;

    private RelativeLayout setting;
    private ImageView img_avatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the container only supplies layout parameters.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.frag_q_user, group, false);
        lay_header = v.findViewById(R.id.lay_header);

        // getActivity() must be non-null here, which holds while the view is being created for an
        // attached fragment.
        sp = getActivity().getSharedPreferences("login",Context.MODE_PRIVATE);
        client= new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();

        text_black = v.findViewById(R.id.is_login);
        xinxi = v.findViewById(R.id.xinxi);
        tv_fans = v.findViewById(R.id.tv_fans);

        tv_name = v.findViewById(R.id.tv_name);

        sc = v.findViewById(R.id.lay_sc);
        sc.setOnClickListener(this);

        lay_agent = v.findViewById(R.id.lay_agent);lay_agent.setOnClickListener(this);
        lay_teacher = v.findViewById(R.id.lay_teacher);lay_teacher.setOnClickListener(this);
        join_us = v.findViewById(R.id.join_us);join_us.setOnClickListener(this);
        setting = v.findViewById(R.id.setting);setting.setOnClickListener(this);
        img_avatar = v.findViewById(R.id.img_avatar);img_avatar.setOnClickListener(this);
        lay_yszc = v.findViewById(R.id.lay_yszc);lay_yszc.setOnClickListener(this);
        lay_set = v.findViewById(R.id.lay_set);lay_set.setOnClickListener(this);
        lay_ybm = v.findViewById(R.id.lay_ybm);lay_ybm.setOnClickListener(this);
        lay_ylq = v.findViewById(R.id.lay_ylq);lay_ylq.setOnClickListener(this);
        lay_ydg = v.findViewById(R.id.lay_ydg);lay_ydg.setOnClickListener(this);
        lay_ywc = v.findViewById(R.id.lay_ywc);lay_ywc.setOnClickListener(this);

        lay_exit = v.findViewById(R.id.lay_exit);lay_exit.setOnClickListener(this);

        xinxi.setOnClickListener(this);
        init();

        SystemBarUtils.immersiveStatusBar(this);
        return v;
    }


    @Override
    public void onClick(View v) {
        // Ids with no case fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.setting://退出登录
                showLogoutDialog();
                break;
            // When logged in this row opens a confirmation dialog whose confirm button calls
            // cancelAccount; when logged out it opens LoginActivity instead, and onResume hides
            // the row in that state anyway.
            case R.id.lay_set://注销
                if(sp.getBoolean("isLogin",false)){
                    View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit_app,null);
                    MyDialog builder = new MyDialog(getContext(),0,0,root, R.style.MyDialog);
                    builder.setCancelable(false);
                    Button btn_no_to = root.findViewById(R.id.btn_no_xian_ss);
                    Button btn_yes_to = root.findViewById(R.id.btn_yes_xiaxian_ss);
                    TextView contents = root.findViewById(R.id.text_for_tv);
                    TextView textView = root.findViewById(R.id.for_tv_titles);
                    textView.setText("注销账号");
                    contents.setText("账号一旦注销无法使用,所有数据也会清除,请您谨慎操作!!");
                    btn_no_to.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });
                    btn_yes_to.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the request starts, so the outcome is
                            // reported only by the toasts in cancelAccount.
                            builder.dismiss();
                            cancelAccount();
                        }
                    });
                    builder.show();
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;

            // Pattern shared by most rows: with isLogin false, e.g. on a fresh install where the
            // key is absent, the tap opens LoginActivity rather than the record screen.
            case R.id.lay_ybm:
                if(sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(getContext(),YBaomingActivity.class));
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }

                break;
            case R.id.lay_ylq:
                if(sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(getContext(),YluquActivity.class));
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }

                break;
            case R.id.lay_ydg:
                if(sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(getContext(),YdaogangActivity.class));
                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;


            // Avatar and info block share one case; when already logged in a tap does nothing.
            case R.id.img_avatar:
            case R.id.xinxi:
                if(!sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // About and privacy rows open their screens without any login check.
            case R.id.lay_teacher:
                startActivity(new Intent(getContext(), AboutOurActivity.class));
                break;
            case R.id.lay_yszc:
                startActivity(new Intent(getContext(), UserHttpsActivity.class));
                break;
            case R.id.lay_sc://收藏
                if(sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(getContext(),MyCollectionActivity.class));

                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }

                break;

            case R.id.lay_ywc:
                if(sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(getContext(),YwanchengActivity.class));

                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.lay_agent:
                if(sp.getBoolean("isLogin",false)){
                    startActivity(new Intent(getContext(), OrderenActivity.class));

                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }

                break;
            // Logs out immediately without a dialog, writing the same three values as the confirm
            // button in showLogoutDialog.
            case R.id.lay_exit:
                sp.edit()
                        .putString("username","").putBoolean("isLogin",false)
                        .putInt("userId",0).apply();
                startActivity(new Intent(getContext(),LoginActivity.class));
                break;
            // Shares a fixed plain-text message through the system chooser; no login is needed.
            case R.id.join_us:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "精选职位，为您精选打造靠谱兼职");
                startActivity(Intent.createChooser(sendIntent, "星途"));
                break;
        }
    }
    private void init() {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Re-reading the flag on every resume means that returning from LoginActivity or a logout
     * refreshes the header and the visibility of the cancel row without any callback.
     */
    @Override
    public void onResume() {
        // Example: after login writes isLogin true and a username, the avatar switches, the cancel
        // row becomes visible and tv_fans shows that username; after logout the row is hidden and
        // the name reads as a login prompt.
        if (sp.getBoolean("isLogin",false)) {
            img_avatar.setImageResource(R.mipmap.wd_14);
            lay_set.setVisibility(View.VISIBLE);
            tv_fans.setText(sp.getString("username",""));
            tv_name.setText("Rowan");


        } else {
            lay_set.setVisibility(View.GONE);
            tv_name.setText("请先登录");
            tv_name.setVisibility(View.VISIBLE);
            img_avatar.setImageResource(R.mipmap.wd_13);
        }
        super.onResume();
    }
    /**
     * Sends the stored userId, or 0 if none is stored, to the server and, on success, clears the
     * local login state.
     */
    private void cancelAccount(){
        CancellationBean bean = new CancellationBean();

        // Channel 11 is sent as given; Gson then serializes the bean's fields into the JSON body.
        bean.setChannelId(11);
        bean.setId(sp.getInt("userId",0));
        Gson gson = new Gson();
        String json = gson.toJson(bean);

        Log.w("jsonLogin",json);
        // FormBody.create resolves to the inherited RequestBody.create, so the body is the raw
        // JSON string with the JSON content type, not form-encoded fields.
        RequestBody requestBody =FormBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url("http://app.jobs.example/app.ashx?action=UpdateOrderByJson")
                .post(requestBody)
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, which is why
        // every UI change is posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only logged, so the user gets no message in that case.
                Log.i("--->",""+e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null activity means the fragment has been detached; closing the response
                // releases the connection since its body will not be read.
                if(getActivity() == null){ //已离开本页
                    response.close();
                    return;
                }
                if (response.isSuccessful()){
                    // string() reads the whole body and closes it, so this branch needs no
                    // explicit close.
                    final String result = response.body().string();

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the fragment can detach between posting this
                            // Runnable and its running.
                            if(getContext() == null){ //已离开本页
                                return;
                            }
                            // A code of 1 counts as success: username and isLogin are cleared and
                            // LoginActivity opens; any other code shows the server's msg text.
                            LoginReturnBean appBean = JSON.parseObject(result, LoginReturnBean.class);
                            if(appBean.getCode()==1){
                                Toast.makeText(getContext(), "注销", Toast.LENGTH_LONG).show();

                                sp.edit().putString("username","").putBoolean("isLogin",false).apply();
                                startActivity(new Intent(getContext(),LoginActivity.class));

                            }else {

                                // This already runs on the UI thread, where runOnUiThread executes
                                // the Runnable immediately.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContext(), appBean.getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    });
                }else {
                    // The body is never read on this branch, so it is closed explicitly before the
                    // failure toast.
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "请求失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        });
    }
    /**
     * Reuses the cancel dialog's layout; only the title and message depend on the login flag.
     */
    private void showLogoutDialog() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit_app,null);
        MyDialog builder = new MyDialog(getContext(),0,0,root, R.style.MyDialog);
        builder.setCancelable(false);
        Button btn_no_to = root.findViewById(R.id.btn_no_xian_ss);
        Button btn_yes_to = root.findViewById(R.id.btn_yes_xiaxian_ss);
        TextView contents = root.findViewById(R.id.text_for_tv);
        TextView textView = root.findViewById(R.id.for_tv_titles);
        if(sp.getBoolean("isLogin",false)){
            textView.setText("退出登录");
            contents.setText("点击确定您即将退出APP,请问您是否需要退出APP,并且返回到登录页面");

        }else {
            textView.setText("去登录APP");
            contents.setText("尊敬的用户您还没登录本APP,是否需要进去登录页面去登录我们的APP");
        }
        btn_no_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // Confirm acts the same in both states: it clears username, isLogin and userId and opens
        // LoginActivity, so when logged out it simply leads to login.
        btn_yes_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.edit()
                        .putString("username","").putBoolean("isLogin",false)
                        .putInt("userId",0).apply();
                startActivity(new Intent(getContext(),LoginActivity.class));
                builder.dismiss();
            }
        });
        builder.show();
    }

}
