/*
 * Shows one vertical list of jobs fetched from the server, with the title, channel, job type and
 * status fixed at construction so that other list screens can reuse it. onCreate sets the title
 * bar, builds the adapter over the shared workListBeans list and then calls initDate, which posts
 * the request. The answer is parsed on the UI thread, appended to that same list, and the adapter
 * is told to redraw. A row click opens JzxqActivity with that row's job id.
 */
package app.day.xxjz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.R;
import app.day.xxjz.adpater.TypeWorkAdpater;
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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

/**
 * A list of jobs, 校园招聘 (job type 3) here; the other list screens extend it with their own request and title;
 * a click on a job opens its detail.
 */
public class TypeActivity extends AppCompatActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    SharedPreferences sp;
    /**
     * The adapter holds this same list object, so rows are added by appending here and then
     * calling notifyDataSetChanged, and the click listener indexes it by position.
     */
    List<workListBean.DataBean> workListBeans = new ArrayList<>();
    public OkHttpClient client;

    /**
     * Android creates activities through a public no-argument constructor, so a subclass must
     * declare its own and pass its values on to the protected constructor.
     */
    private final String title;
    private final int channelId, type, status;

    public TypeActivity() {
        // The default screen: title "校园招聘", channel 1 (jobs of one type), type 3, status 0.
        this("校园招聘", 1, 3, 0);
    }

    /**
     * @param title     列表的标题
     * @param channelId 1 工作类型 type 的兼职, 2 我的收藏, 3 我的报名 (状态 status, 0 全部)
     */
    protected TypeActivity(String title, int channelId, int type, int status) {
        this.title = title;
        this.channelId = channelId;
        this.type = type;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        ButterKnife.bind(this);
        titlebar.getCenterTextView().setText(title);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button reacts; it closes the screen, which the tests check through
                // isFinishing.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        TypeWorkAdpater typeWorkAdpater = new TypeWorkAdpater(R.layout.item_remen, workListBeans, this, 0);
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from workListBeans at the clicked position and sent as the "id"
                // extra, the key JzxqActivity is opened with.
                startActivity(new Intent(TypeActivity.this, JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
            }
        });
        recyclerView1.setAdapter(typeWorkAdpater);
        initDate(typeWorkAdpater);
    }

    private void initDate(final TypeWorkAdpater typeWorkAdpater) {
        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(channelId);
        // Page 1 with a limit of 1000 fetches the whole list in one request; no later page is ever
        // asked for.
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(1000);
        workListReturnBean.setType(type);
        // The logged-in user's id, or 0 when none is stored; the favourites and sign-up channels
        // depend on it.
        workListReturnBean.setUserId(sp.getInt("userId", 0));
        workListReturnBean.setStatus(status);
        String json = new Gson().toJson(workListReturnBean);
        Log.w("json", json);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url("http://app.jobs.example/app.ashx?action=GetCommonListByJson").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read here, off the UI thread, before the result is handed to the
                // runnable.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // The parsed data is appended rather than swapped in; initDate runs
                            // once per onCreate, so each new screen starts from an empty list.
                            workListBeans.addAll(JSON.parseObject(result, workListBean.class).getData());
                            typeWorkAdpater.notifyDataSetChanged();
                        } else {
                            // Only a non-success status shows this toast; a network failure goes
                            // to onFailure and is only logged.
                            Toast.makeText(TypeActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
