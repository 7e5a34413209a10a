/*
 * Shows one part-time job's details, loaded by the int "id" extra, with a five-item list of other
 * jobs below, and lets a logged-in user favourite the job or sign up for it. onCreate reads the
 * "login" preferences and then starts two requests: initDate for the job record and initDate1 for
 * the list. Each request is an asynchronous OkHttp POST of a Gson-serialized bean, and its
 * callback parses the reply with fastjson and updates views through runOnUiThread. initDate stores
 * the record's id in JobId and, when data arrives, chains getContent for the HTML description. The
 * favourite, sign-up and spaceCopy requests all send JobId, so it stays 0 if they fire before that
 * first response. Users who are not logged in are sent to LoginActivity instead.
 */
package app.day.xxjz.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.R;
import app.day.xxjz.adpater.TypeWorkAdpater;
import app.day.xxjz.bean.GetModelBean;
import app.day.xxjz.bean.JzxqBean;
import app.day.xxjz.bean.ShouCangBean;
import app.day.xxjz.bean.ShouCangReturnBean;
import app.day.xxjz.bean.SpeacClickBean;
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;
import app.day.xxjz.util.ShapeLoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JzxqActivity extends AppCompatActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.xq_title)
    TextView xqTitle;
    @BindView(R.id.ms)
    TextView ms;
    @BindView(R.id.xq_price)
    TextView xqPrice;
    @BindView(R.id.jz_people)
    TextView jzPeople;
    @BindView(R.id.jz_time)
    TextView jzTime;
    @BindView(R.id.jz_adress)
    TextView jzAdress;
    @BindView(R.id.message_name)
    TextView messageName;
    @BindView(R.id.jz_lxfs)
    TextView jzLxfs;
    @BindView(R.id.qy_number)
    TextView qyNumber;
    @BindView(R.id.qy_gm)
    TextView qyGm;
    @BindView(R.id.qy_pf)
    TextView qyPf;
    /**
     * Preferences file "login", read for the keys isLogin, userId and username. It is assigned in
     * onCreate before initDate runs, and initDate reads userId from it while building its request
     * body.
     */
    SharedPreferences sp;

    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.to_baoming)
    TextView toBaoming;
    @BindView(R.id.to_b)
    LinearLayout toB;
    /**
     * Created only in initAdapter, which runs after the list response has been applied.
     */
    private TypeWorkAdpater typeWorkAdpater;
    /**
     * Backing list handed to the adapter. initDate1's callback appends to it on the UI thread, so
     * it must exist before that request is sent.
     */
    List<workListBean.DataBean> workListBeans;

    @BindView(R.id.Jz_neirong)
    TextView JzNeirong;

    private ShapeLoadingDialog shapeLoadingDialog;

    /**
     * One client shared by every request on this screen. Its read timeout is set to five seconds
     * in onCreate.
     */
    public OkHttpClient client;
    /**
     * Id of the first record from initDate's response. It is 0 until that response is applied, and
     * favourite, sign-up and spaceCopy send whatever value it holds at click time.
     */
    private int JobId;
    private ImageView iv1;
    /**
     * Contact type string from the detail record, forwarded to the sign-up result screen as the
     * "type" extra.
     */
    private String lxType = "";
    @BindView(R.id.lx_typess)
    TextView lxTypess;
    /**
     * Replaced in onCreate by the "IsOpen" extra before any read. That read defaults to 0 when the
     * extra is absent.
     */
    private int IsOpen = 2;
    /**
     * Copied from the record's IsSignup value, but only for logged-in users; 0 means not yet
     * signed up.
     */
    private int IsBm = 0;
    /**
     * Created while the activity is constructed on the main thread, so Runnables posted to it run
     * on the UI thread.
     */
    private Handler handler = new Handler();
    @BindView(R.id.is_gzh)
    ImageView isGzh;
    @BindView(R.id.jz_fz)
    TextView jzFz;

    /**
     * Holds the contact value chosen for the QQ type. Each detail load sets only the one field
     * among QQ, Wx, Dh and Gzh that matches the record's contact type, and the others keep null,
     * which is then passed as-is to the sign-up screen.
     */
    private String QQ;
    private String Wx;
    private String Dh;
    private String Gzh;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jz_xq);
        // Binding must come after setContentView so the annotated view ids can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        // Umeng analytics session setting, used together with the onResume and onPause calls
        // further down.
        MobclickAgent.setSessionContinueMillis(1000);
        // 创建OKHttpClient对象
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Left button closes the screen. Right button is the star view that initDate
                // installs for logged-in users.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }else if(action == CommonTitleBar.ACTION_RIGHT_BUTTON){
                    // A logged-in user fires two independent asynchronous posts, spaceCopy and
                    // getshoucang, and their completion order is not fixed.
                    if(sp.getBoolean("isLogin",false)){
                        spaceCopy(    sp.getInt("userId",0),JobId);
                        getshoucang();

                    }else{
                        startActivity( new Intent(JzxqActivity.this, LoginActivity.class));
                    }
                }

            }
        });
       // This dialog stays up until initDate's callback runs. That callback dismisses it on
       // failure, on an unsuccessful status, and one second after data is applied.
       shapeLoadingDialog = new ShapeLoadingDialog.Builder(this)
                .loadText("加载中...")
                .build();
    shapeLoadingDialog.show();
         // Must come before initDate, which reads userId from these preferences synchronously.
         sp = getSharedPreferences("login",Context.MODE_PRIVATE);
         IsOpen = getIntent().getIntExtra("IsOpen",0);
        // Call order matters: sp is already set for initDate, and workListBeans is created and the
        // list configured before initDate1, whose callback appends to that list and attaches the
        // adapter.
        initDate();

        workListBeans = new ArrayList<>();

        initRecyclerView();

        initDate1();

        // The size label is picked at random. (int)(Math.random()*5) falls in 0..4 because
        // Math.random is below 1; for example, 0.63 gives 3.15, which is index 3, "150-500人".
        String[] people = {"50人以下","50-100人","100-150人","150-500人","500人以上"};
        qyGm.setText(people[(int)((Math.random())*people.length)]);
        // Same random pick over five rating labels. The trailing comma in the initializer adds no
        // element.
        String[] pf = {"暂无","信誉良好","口碑较好","入职率高","好评较多",};
        qyPf.setText(pf[(int)((Math.random())*pf.length)]);



    }

    /**
     * Posts channel id 3, the "id" extra (0 if absent) and the stored userId (0 if absent) to
     * GetModelByChannelIdJson, then fills the detail views from the first returned record.
     */
    private void initDate() {

        JzxqBean jzxqBean = new JzxqBean();
        jzxqBean.setChannelId(3);
        jzxqBean.setId(getIntent().getIntExtra("id",0));
        jzxqBean.setUserId(    sp.getInt("userId",0));
        Gson gson = new Gson();
        String json = gson.toJson(jzxqBean);
        Log.w("json",json);

        /*1.创建client实例对象  2.构造Request  3.将Request封装成call  4.执行call*/
        RequestBody requestBody = FormBody.create( MediaType.parse(  "application/json; charset=utf-8" ),json );
        // step 2：创建  发送HTTP请求的对象
        Request request = new Request.Builder()
                //指定访问的服务器地址
                .url( "http://app.jobs.example/app.ashx?action=GetModelByChannelIdJson" )
                .post( requestBody ).
                        build();
        //调用请求  然后回调
        client.newCall( request ).enqueue( new Callback() {
            // OkHttp calls this on a background thread, so the dialog and toast are moved to the
            // UI thread.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->","" + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shapeLoadingDialog.dismiss();
                        Toast.makeText(JzxqActivity.this,"请求失败",Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) { //回调的方法执行在子线程。


                 // The body is read and parsed on the OkHttp thread; only view updates are posted
                 // through runOnUiThread.
                 String result = response.body().string();
                    final GetModelBean appBean = JSON.parseObject(result,GetModelBean.class);


                    Log.w("请求成功",result);

                    // 布局显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The dialog is dismissed 1000 ms after the data is applied, not
                            // immediately.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    shapeLoadingDialog.dismiss();

                                }
                            },1000);


                            // An empty data list leaves the views as laid out and skips
                            // getContent. Only the first element is ever used.
                            if(appBean.getData().size() != 0){

                                JobId = appBean.getData().get(0).getId();
                                xqTitle.setText(appBean.getData().get(0).getTitle());

                                ms.setText(appBean.getData().get(0).getPayType());
                               if(IsOpen == 1){
                                   xqPrice.setText("￥"+appBean.getData().get(0).getSalary()+appBean.getData().get(0).getPayUnit());
                               }else{
                                   xqPrice.setText("￥"+appBean.getData().get(0).getSalary()+appBean.getData().get(0).getPayUnit());
                               }
                                // The same head count is shown in two views.
                                jzPeople.setText(appBean.getData().get(0).getNum()+"人");

                                qyNumber.setText(appBean.getData().get(0).getNum()+"人");


                                // An empty job time is shown as "任何时间"; likewise, an empty address
                                // below is shown as "任何地点".
                                if(appBean.getData().get(0).getJobTime().equals("")){
                                    jzTime.setText("任何时间");
                                }else{
                                    jzTime.setText(appBean.getData().get(0).getJobTime());
                                }
                                if(appBean.getData().get(0).getAddress().equals("")){
                                    jzAdress.setText("任何地点");
                                }else{
                                    jzAdress.setText(appBean.getData().get(0).getAddress());
                                }
                                messageName.setText(appBean.getData().get(0).getCompany());

                                // Each of the four recognised contact types sets an icon, a label
                                // and one randomly chosen contact. Any other type leaves those
                                // views unchanged and sets none of QQ, Wx, Dh or Gzh.
                                lxType = appBean.getData().get(0).getContactType();
                                if(appBean.getData().get(0).getContactType().equals("QQ")){
                                    isGzh.setVisibility(View.GONE);
                                    // setCompoundDrawables draws using the drawable's own bounds,
                                    // so the bounds are set to its minimum size first.
                                    Drawable leftDrawable = getResources().getDrawable(R.mipmap.qq);
                                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                    jzLxfs.setCompoundDrawables(leftDrawable, null, null, null);
                                    // split treats "<br/>" as a regex with no special characters,
                                    // so it splits on that literal tag. The index
                                    // (int)(Math.random()*n) lies in 0..n-1; for example, three
                                    // entries and 0.7 give 2. Content without the tag yields one
                                    // entry, which is used whole.
                                    String[] qq = appBean.getData().get(0).getContactContent().split("<br/>");
                                    QQ= qq[(int)((Math.random())*qq.length)];
                                    lxTypess.setText("报名QQ:");
                                    jzLxfs.setText(QQ);
                                }else if(appBean.getData().get(0).getContactType().equals("微信")){
                                    isGzh.setVisibility(View.GONE);
                                    Drawable leftDrawable = getResources().getDrawable(R.mipmap.wx);
                                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                    jzLxfs.setCompoundDrawables(leftDrawable, null, null, null);
                                    String[] wx = appBean.getData().get(0).getContactContent().split("<br/>");
                                    Wx= wx[(int)((Math.random())*wx.length)];
                                    lxTypess.setText("报名微信:");
                                    jzLxfs.setText(Wx);
                                }else if(appBean.getData().get(0).getContactType().equals("手机号")){
                                    isGzh.setVisibility(View.GONE);
                                    Drawable leftDrawable = getResources().getDrawable(R.mipmap.sj);
                                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                    jzLxfs.setCompoundDrawables(leftDrawable, null, null, null);
                                    String[] sj = appBean.getData().get(0).getContactContent().split("<br/>");
                                    Dh= sj[(int)((Math.random())*sj.length)];
                                    lxTypess.setText("报名电话:");
                                    jzLxfs.setText(Dh);
                                }else if(appBean.getData().get(0).getContactType().equals("公众号")){

                                    // The official-account image is made visible only for this
                                    // type; the other three types hide it.
                                    isGzh.setVisibility(View.VISIBLE);
                                    Drawable leftDrawable = getResources().getDrawable(R.mipmap.gzh);
                                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                                    jzLxfs.setCompoundDrawables(leftDrawable, null, null, null);
                                    String[] gzh = appBean.getData().get(0).getContactContent().split("<br/>");
                                    Gzh= gzh[(int)((Math.random())*gzh.length)];
                                    lxTypess.setText("报名公众号:");
                                    jzLxfs.setText(Gzh);
                                }

                                // The description request is sent only once detail data exists.
                                getContent();

                            }//判断是否登录
                             // The star and the sign-up button are set only when data came back
                             // and the user is logged in. Otherwise the title bar's right view and
                             // the button keep their layout defaults.
                             if(appBean.getData().size() != 0 && sp. getBoolean("isLogin",false)){

                                 // IsStore 0 shows the xing icon. Any other value shows xingxing2,
                                 // the same icon getshoucang installs after a successful
                                 // favourite.
                                 if(appBean.getData().get(0).getIsStore() == 0){
                                     iv1 = new ImageView(JzxqActivity.this);//通过上下文创建空间
                                     iv1.setPadding(0,0,30,0);
                                     iv1.setImageResource(R.mipmap.xing);
                                     titlebar.setRightView(iv1);
                                     titlebar.setBackgroundResource(R.drawable.shape_gradient);

                                 }else{

                                     iv1 = new ImageView(JzxqActivity.this);//通过上下文创建空间
                                     iv1.setPadding(0,0,30,0);
                                     iv1.setImageResource(R.mipmap.xingxing2);
                                     titlebar.setRightView(iv1);
                                     titlebar.setBackgroundResource(R.drawable.shape_gradient);
                                 }

                                 IsBm = appBean.getData().get(0).getIsSignup();
                                 // IsSignup 0 gives the blue "立即报名" look, and any other value the
                                 // grey "已报名" look. onViewClicked does not consult IsBm, so the
                                 // button's click action is the same either way.
                                 if(appBean.getData().get(0).getIsSignup() == 0){
                                     toBaoming.setBackground(getDrawable(R.color.color_53b8ff));
                                     toBaoming.setText("立即报名");
                                 }else{

                                     toBaoming.setText("已报名");
                                     toBaoming.setBackground(getDrawable(R.color.gray_dft));
                                 }


                            } //是否登录


                        }  });
                }else {
                    // The body is not read on this path, so closing the response releases its
                    // connection.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shapeLoadingDialog.dismiss();
                            Toast.makeText(JzxqActivity.this,"请求失败",Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        } );
    }

    /**
     * Returns false for a null or empty name. Otherwise it returns true when PackageManager finds
     * application info for the package under the GET_UNINSTALLED_PACKAGES flag, and false on
     * NameNotFoundException.
     */
    public boolean checkApkExist(Context context, String packageName) {

        if (packageName == null || "".equals(packageName))

            return false;

        try {

            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);

            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;

        }
    }


    private void copy(String content) {

        // 得到剪贴板管理器

        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Places the text on the system clipboard as a plain-text clip with a null label.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));


    }



    /**
     * Starts the named launcher activity in a new task. If no matching activity exists,
     * ActivityNotFoundException is caught and a toast is shown instead.
     */
    private void getWechatApi() {

        try {

            Intent intent = new Intent(Intent.ACTION_MAIN);

            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");//MM,为微信包名

            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setComponent(cmp);

            startActivity(intent);

        } catch (ActivityNotFoundException e) {

            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();

        }

    }


    //兼职内容

    private void getContent(){

        // Uses the same endpoint as initDate with channel id 800 and the same "id", but sends no
        // userId.
        JzxqBean jzxqBean = new JzxqBean();
        jzxqBean.setChannelId(800);
        jzxqBean.setId(getIntent().getIntExtra("id",0));

        Gson gson = new Gson();
        String json = gson.toJson(jzxqBean);
        Log.w("json",json);

        /*1.创建client实例对象  2.构造Request  3.将Request封装成call  4.执行call*/
        RequestBody requestBody = FormBody.create( MediaType.parse(  "application/json; charset=utf-8" ),json );
        // step 2：创建  发送HTTP请求的对象
        Request request = new Request.Builder()
                //指定访问的服务器地址
                .url( "http://app.jobs.example/app.ashx?action=GetModelByChannelIdJson" )
                .post( requestBody ).
                        build();
        //调用请求  然后回调
        client.newCall( request ).enqueue( new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the error is only logged, and the description view keeps its current
                // text.
                Log.i("--->","" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) { //回调的方法执行在子线程。

                    final String result = response.body().string();

                    Log.w("兼职内容",result);

                    // 布局显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            // The whole response body, not a parsed field, is rendered as HTML.
                            JzNeirong.setText(Html.fromHtml(result));
                        }
                    });

                }else {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JzxqActivity.this,"接口异常",Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        } );


    }


    //收藏

    private void getshoucang(){

        // Posts channel id 6 with JobId and userId to UpdateOrderByJson.
        ShouCangBean shouCangBean = new ShouCangBean();
        shouCangBean.setChannelId(6);
        shouCangBean.setJobId(JobId);
        shouCangBean.setUserId(    sp.getInt("userId",0));
        Gson gson = new Gson();
        String json = gson.toJson(shouCangBean);
        Log.w("json",json);

        /*1.创建client实例对象  2.构造Request  3.将Request封装成call  4.执行call*/
        RequestBody requestBody = FormBody.create( MediaType.parse(  "application/json; charset=utf-8" ),json );
        // step 2：创建  发送HTTP请求的对象
        Request request = new Request.Builder()
                //指定访问的服务器地址
                .url( "http://app.jobs.example/app.ashx?action=UpdateOrderByJson" )
                .post( requestBody ).
                        build();
        //调用请求  然后回调
        client.newCall( request ).enqueue( new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->","" + e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) { //回调的方法执行在子线程。

                   // Parsed on the OkHttp thread. A code of 1 is treated as success.
                   final ShouCangReturnBean shouCangReturnBean = JSON.parseObject(response.body().string(), ShouCangReturnBean.class);

                    // 布局显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A code other than 1 shows the server's msg and leaves the star
                            // unchanged.
                            if(shouCangReturnBean.getCode() != 1){
                                Toast.makeText(JzxqActivity.this,shouCangReturnBean.getMsg(),Toast.LENGTH_LONG).show();
                                return;
                            }
                            // A new ImageView replaces the title bar's right view. This local
                            // shadows the iv1 field, which keeps the view created in initDate.
                            ImageView iv1 = new ImageView(JzxqActivity.this);//通过上下文创建空间
                            iv1.setPadding(0,0,30,0);
                            iv1.setImageResource(R.mipmap.xingxing2);
                            titlebar.setRightView(iv1);
                            Toast.makeText(JzxqActivity.this,"恭喜你收藏成功",Toast.LENGTH_LONG).show();

                        }  });
                }else {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JzxqActivity.this,"接口异常",Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        } );

    }

    //报名

    private void getBaoming(){

        // Uses the same endpoint with channel id 3, JobId and userId, plus the stored username
        // (empty if absent) as the mobile.
        ShouCangBean shouCangBean = new ShouCangBean();
        shouCangBean.setChannelId(3);
        shouCangBean.setJobId(JobId);
        shouCangBean.setUserId(    sp.getInt("userId",0));
        shouCangBean.setUserMobile( sp.getString("username",""));
        Gson gson = new Gson();
        String json = gson.toJson(shouCangBean);
        Log.w("json",json);

        /*1.创建client实例对象  2.构造Request  3.将Request封装成call  4.执行call*/
        RequestBody requestBody = FormBody.create( MediaType.parse(  "application/json; charset=utf-8" ),json );
        // step 2：创建  发送HTTP请求的对象
        Request request = new Request.Builder()
                //指定访问的服务器地址
                .url( "http://app.jobs.example/app.ashx?action=UpdateOrderByJson" )
                .post( requestBody ).
                        build();
        //调用请求  然后回调
        client.newCall( request ).enqueue( new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->","" + e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) { //回调的方法执行在子线程。

                    final String result = response.body().string();

                    final  ShouCangReturnBean appBean= JSON.parseObject(result,ShouCangReturnBean.class);

                    Log.w("内容返回成功",result);

                    // 布局显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The button switches to the signed-up look on any HTTP success,
                            // whatever code the body holds, and the body's msg is toasted. IsBm is
                            // not updated here.
                            toBaoming.setText("已报名");
                            toBaoming.setBackground(getDrawable(R.color.gray_dft));
                            Toast.makeText(JzxqActivity.this, appBean.getMsg(),Toast.LENGTH_LONG).show();

                        }  });
                }else {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JzxqActivity.this,"接口异常",Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        } );

    }

    /**
     * Builds a fresh adapter over the workListBeans reference each time it is called, using the
     * item_remen row layout.
     */
    private void initAdapter() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        typeWorkAdpater = new TypeWorkAdpater(R.layout.item_remen, workListBeans,JzxqActivity.this,0);
        typeWorkAdpater.openLoadAnimation();

        // This second call sets the scale-in animation.
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping an item opens another instance of this activity for that item's id,
                // stacked on top. "IsOpen" is not passed, so the new instance reads 0.
                startActivity(new Intent(JzxqActivity.this,JzxqActivity.class).putExtra("id",workListBeans.get(position).getId()));
            }
        });
        // 预加载
        typeWorkAdpater.setPreLoadNumber(1);
    }

    /**
     * Vertical list with dividers. Nested scrolling is off so it moves with its enclosing scroll
     * view, and focus is disabled. The adapter is attached again once list data arrives.
     */
    private void initRecyclerView() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setFocusable(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        recyclerView1.addItemDecoration(dividerItemDecoration);
        recyclerView1.setAdapter(typeWorkAdpater);
    }

    /**
     * Requests page 1 with limit 5 on channel id 1 from GetCommonListByJson.
     */
    private void initDate1(){

        WorkListReturnBean workListReturnBean = new WorkListReturnBean();

         workListReturnBean.setChannelId(1);
         workListReturnBean.setPage(1);
         workListReturnBean.setLimit(5);

        Gson gson = new Gson();
        String json = gson.toJson(workListReturnBean);
        Log.w("json",json);


        /*1.创建client实例对象  2.构造Request  3.将Request封装成call  4.执行call*/
        RequestBody requestBody = FormBody.create( MediaType.parse(  "application/json; charset=utf-8" ),json );
        // step 2：创建  发送HTTP请求的对象
        Request request = new Request.Builder()
                //指定访问的服务器地址
                .url( "http://app.jobs.example/app.ashx?action=GetCommonListByJson" )
                .post( requestBody ).
                        build();
        //调用请求  然后回调
        client.newCall( request ).enqueue( new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->","" + e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) { //回调的方法执行在子线程。

                  final   String result = response.body().string() ;
                    Log.w("成功！",""+ result);

                    // 布局显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Unlike initDate, this response is parsed on the UI thread.
                            workListBean appBean = JSON.parseObject(result, workListBean.class);

                            Log.w("请求数据",JSON.toJSONString(appBean));

                            // Each item is tagged with its index in this page, then appended to
                            // the shared list; another call would append after the existing items.
                            for (int i = 0; i < appBean.getData().size(); i++){
                                appBean.getData().get(i).setPostion(i);
                                workListBeans.add(appBean.getData().get(i));

                            }

                            // The adapter is built only after the list is filled, then attached
                            // and refreshed.
                            initAdapter();
                            recyclerView1.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();


                        }  });
                }else {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JzxqActivity.this,"请求失败",Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        } );
    }


    /**
     * Posts channel id 5, with userId in the id field and the given jobId, to UpdateOrderByJson. A
     * successful reply is only logged; an unsuccessful status shows a toast.
     */
    private  void spaceCopy(int userId, int jobId){

        SpeacClickBean speacClickBean = new SpeacClickBean();

        speacClickBean.setChannelId(5);
        speacClickBean.setId(userId);
        speacClickBean.setJobId(jobId);

        Gson gson = new Gson();
        String json = gson.toJson(speacClickBean);
        Log.w("json",json);


        /*1.创建client实例对象  2.构造Request  3.将Request封装成call  4.执行call*/
        RequestBody requestBody = FormBody.create( MediaType.parse(  "application/json; charset=utf-8" ),json );
        // step 2：创建  发送HTTP请求的对象
        Request request = new Request.Builder()
                //指定访问的服务器地址
                .url( "http://app.jobs.example/app.ashx?action=UpdateOrderByJson" )
                .post( requestBody ).
                        build();
        //调用请求  然后回调
        client.newCall( request ).enqueue( new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->","" + e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) { //回调的方法执行在子线程。


                    Log.w("复制扣费成功！",""+ response.body().string());

                }else {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JzxqActivity.this,"请求失败",Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        } );


    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent sees when this screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * ButterKnife routes clicks on the sign-up button here.
     */
    @OnClick(R.id.to_baoming)
    public void onViewClicked() {

        Log.w("zxcvv","111");

        // A logged-in user fires spaceCopy and getBaoming and then opens BaoMingFinshActivity at
        // once with the contact extras, without waiting for either response.
        if (sp.getBoolean("isLogin", false)) {
            spaceCopy(sp.getInt("userId",0),JobId);
             getBaoming();

            startActivity(new Intent(JzxqActivity.this, BaoMingFinshActivity.class).putExtra("type",lxType).putExtra("QQ",QQ).putExtra("WX",Wx).putExtra("Phone",Dh).putExtra("Gzh",Gzh));


        }else{
            // Users who are not logged in go to LoginActivity and send nothing.
            startActivity( new Intent(JzxqActivity.this, LoginActivity.class));
        }


    }
}
