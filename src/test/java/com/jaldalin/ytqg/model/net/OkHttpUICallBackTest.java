/*
 * Checks how OkHttpUICallBack turns the news server's answers into callbacks. A ReturnJson answer
 * with code 0 becomes a ReturnJsonCodeException carrying the server's message. Other target types
 * get their content parsed, and String receives the raw content text. Unparsable answers and
 * refused connections reach _onFailure. Rec records each callback and whether it ran on the main
 * looper, and await drives the looper until _onFinished. The last test binds a callback to an
 * activity and shows that, once the activity is destroyed, no response is delivered.
 */
package com.jaldalin.ytqg.model.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.model.dao.entity.FirstAdBean;
import com.jaldalin.ytqg.model.dao.entity.MainTabTitleBean;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.model.dao.entity.ReturnJson;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

/** J18: the server's answers through OkHttpUtil and OkHttpUICallBack, against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUICallBackTest {

    /** Records what reached the callback, and whether every call ran on the main thread. */
    static class Rec<T> extends OkHttpUICallBack<T> {
        /**
         * response and failure hold what was delivered. responded tells a delivered null apart
         * from no delivery.
         */
        T response;
        Throwable failure;
        boolean finished;
        boolean responded;
        /**
         * onMain starts true and is ANDed by every callback, so a single call off the main looper
         * leaves it false.
         */
        boolean onMain = true;

        Rec(Type type) {
            super(type);
        }

        Rec(TempMoreActivity activity, Type type) {
            super(activity, type);
        }

        private void main() {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        protected void _onResponse(Call call, T t) throws IOException {
            main();
            responded = true;
            response = t;
        }

        @Override
        protected void _onFailure(Call call, Throwable e) {
            // The superclass's failure handling still runs before the failure is recorded.
            super._onFailure(call, e);
            main();
            failure = e;
        }

        @Override
        protected void _onFinished() {
            main();
            finished = true;
        }

        Rec<T> await() {
            AppRun.waitFor("the answer", () -> finished);
            // A further 100 ms lets anything posted after _onFinished arrive as well, so a late
            // _onResponse would still show in responded and onMain.
            AppRun.later(100);
            assertTrue("callbacks on the main thread", onMain);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    @Test
    public void returnJsonCodeZeroFailsWithServerMessageElseDeliversIt() {
        Rec<ReturnJson> notVip = new Rec<>(ReturnJson.class);
        // checkIsVip(0) is answered with code 0 and the message 不是会员, which takes the failure path
        // instead of _onResponse, even though the target type is ReturnJson.
        GetModel.getInstance().checkIsVip(0, notVip);
        notVip.await();
        assertTrue(notVip.failure instanceof ReturnJsonCodeException);
        assertEquals("不是会员", notVip.failure.getMessage());
        assertFalse(notVip.responded);

        Rec<ReturnJson> ad = new Rec<>(ReturnJson.class);
        // The first-dialog answer has code 1, so asked for as ReturnJson it is delivered whole,
        // with the ad's JSON in its content.
        GetModel.getInstance().getFirstDialog(ad);
        ad.await();
        assertNull(ad.failure);
        assertEquals(1, ad.response.getCode());
        assertTrue(ad.response.getContent().contains("first.jpg"));
    }

    @Test
    public void otherTypesUnwrapEnvelopeReturnStringsRawAndParseTheRest() {
        // Asked for as FirstAdBean, the same answer has its content parsed into the bean. As
        // String it arrives as that content's text, starting at the imgurl key.
        Rec<FirstAdBean> ad = new Rec<>(FirstAdBean.class);
        GetModel.getInstance().getFirstDialog(ad);
        assertEquals("http://img.example/ad/first.jpg", ad.await().response.getImgurl());

        Rec<String> adText = new Rec<>(String.class);
        GetModel.getInstance().getFirstDialog(adText);
        assertTrue(adText.await().response.startsWith("{\"imgurl\""));

        // The tab titles come as a JSON array. As String the array text is kept, and the TypeToken
        // list type parses it into beans.
        Rec<String> titlesText = new Rec<>(String.class);
        GetModel.getInstance().getMainTabTitle(titlesText);
        assertTrue(titlesText.await().response.startsWith("[{\"title\":\"情感天地\""));

        Rec<List<MainTabTitleBean>> titles = new Rec<>(new TypeToken<List<MainTabTitleBean>>() {}.getType());
        GetModel.getInstance().getMainTabTitle(titles);
        assertEquals("情感天地", titles.await().response.get(0).getTitle());

        Rec<NewsMainBean> noData = new Rec<>(NewsMainBean.class);
        // An id of 99999 gets code 0 with 没有数据, and that fails the call for NewsMainBean too.
        GetModel.getInstance().getTemporaryListData(99999, 0, noData);
        noData.await();
        assertTrue(noData.failure instanceof ReturnJsonCodeException);
        assertEquals("没有数据", noData.failure.getMessage());
        assertFalse(noData.responded);
    }

    @Test
    public void unparsableAnswerAndFailedConnectionReachOnFailure() {
        Rec<FirstAdBean> wrongType = new Rec<>(FirstAdBean.class);
        // A title array cannot be parsed as FirstAdBean, and that parse error also arrives as
        // ReturnJsonCodeException.
        GetModel.getInstance().getMainTabTitle(wrongType);
        assertTrue(wrongType.await().failure instanceof ReturnJsonCodeException);
        assertFalse(wrongType.responded);

        Rec<String> refused = new Rec<>(String.class);
        // The request goes straight to port 1 on the loopback address, and the failed connection
        // reaches _onFailure as an IOException.
        OkHttpUtil.executeGET("http://127.0.0.1:1/news/gettitle", refused);
        assertTrue(refused.await().failure instanceof IOException);
        assertFalse(refused.responded);
    }

    @Test
    public void screenBoundCallbackStopsWhenTheScreenIsDestroyed() {
        // While the activity is alive, a callback bound to it receives its response normally.
        ActivityController<TempMoreActivity> controller = Robolectric.buildActivity(TempMoreActivity.class).setup();
        Rec<String> live = new Rec<>(controller.get(), String.class);
        GetModel.getInstance().getMainTabTitle(live);
        assertTrue(live.await().responded);

        // After destroy, a new callback bound to the same activity still sees the request finish
        // but never gets _onResponse. The extra 500 ms give any delivery time to happen before the
        // check.
        controller.pause().stop().destroy();
        Rec<String> gone = new Rec<>(controller.get(), String.class);
        GetModel.getInstance().getMainTabTitle(gone);
        AppRun.later(500);
        AppRun.waitFor("the request to end", () -> gone.finished);
        assertFalse(gone.responded);
    }
}
