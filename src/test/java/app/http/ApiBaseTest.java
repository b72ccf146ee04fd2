package app.http;

import com.app.common.ApiExceptionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net2.PageInfo;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

@RunWith(RobolectricTestRunner.class)
public class ApiBaseTest {

    @Test
    public void serverErrorCodeBecomesServerExceptionOtherwiseResultPassesThrough() {
        Function<PageInfo, PageInfo> check = new ApiBase() {
        }.getMapFunction();

        PageInfo fine = new PageInfo();
        Observable.just(fine).map(check).test().assertValue(fine);

        PageInfo failed = new PageInfo();
        failed.setPageCount(1003);
        failed.setTitle("token expired");
        Observable.just(failed).map(check).test().assertError(e -> e instanceof ApiExceptionHandler.ServerException
                && ((ApiExceptionHandler.ServerException) e).code == 1003
                && "token expired".equals(((ApiExceptionHandler.ServerException) e).message));

        PageInfo noMessage = new PageInfo();
        noMessage.setPageCount(500);
        Observable.just(noMessage).map(check).test().assertError(e ->
                "".equals(((ApiExceptionHandler.ServerException) e).message));
    }
}
