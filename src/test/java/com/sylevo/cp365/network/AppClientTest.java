/*
 * Calls AppClient directly and blocks on each Observable to check the beans its callers read: code
 * login, message paging, and an order saved and read back. login() always requests a code first
 * and passes the reply's data along with the code. Each test signs in with the same MOBILE and
 * uses the returned user id in its later calls.
 */
package com.sylevo.cp365.network;

import com.sylevo.cp365.AppTestBase;
import com.sylevo.cp365.caibodata.LoginByThirdPartyInfo;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.RequestDefaultData;
import com.sylevo.cp365.caibodata.exclution.MessageData;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** AppClient's own calls against the started stand-in return the beans that their callers read. */
public class AppClientTest extends AppTestBase {
    private static final String MOBILE = "13900000007";

    /**
     * A null code means the code the server last sent; any other value is sent as given.
     */
    private LoginByThirdPartyInfo login(String code) {
        AppClient client = AppClient.getInstance();
        RequestDefaultData sent = client.sendVerifyCode(MOBILE, "0", "0").toBlocking().first();
        assertEquals("0000", sent.getCode());
        return client.loginByCode(MOBILE, code == null ? server.lastCode(MOBILE) : code, sent.getData())
                .toBlocking().first();
    }

    @Test
    public void codeLoginAnswersTheUserAndRefusesAWrongCode() {
        LoginByThirdPartyInfo info = login(null);
        assertEquals(MOBILE, info.getResult().getUserMobile());
        assertNotNull(info.getToken());

        // Picks whichever of two six-digit codes differs from the one just sent, so this login is
        // always wrong; the refusal shows as a null result, not an exception.
        LoginByThirdPartyInfo refused = login("000000".equals(server.lastCode(MOBILE)) ? "111111" : "000000");
        assertNull(refused.getResult());
    }

    @Test
    public void messagesArePaged() {
        String userId = login(null).getResult().getUserId();
        // Page 1 with a page size of 1, then page 2: the first must hold exactly one message and
        // the second at least one.
        List<MessageData.DataEntity> first = AppClient.getInstance().getMessageList(userId, "1", "1").toBlocking().first().getData();
        List<MessageData.DataEntity> second = AppClient.getInstance().getMessageList(userId, "2", "1").toBlocking().first().getData();
        assertEquals(1, first.size());
        assertTrue(!second.isEmpty());
        Set<String> ids = new HashSet<String>();
        for (MessageData.DataEntity m : first) {
            ids.add(m.getMsg_id());
        }
        for (MessageData.DataEntity m : second) {
            // Set.add returns false for an id already seen, so any message repeated across the two
            // pages fails here.
            assertTrue(ids.add(m.getMsg_id()));
        }
    }

    @Test
    public void aSavedOrderReadsBack() {
        String userId = login(null).getResult().getUserId();
        // Most of saveSubscribeOrder's parameters are passed empty; the role type 001 set here
        // must come back from the detail read below.
        String orderId = AppClient.getInstance().saveSubscribeOrder(userId, "tester", "", "001", "004", "", "1", "150",
                "fever", "2026-12-20 09:00", "", "116.40", "39.90", "北京市朝阳区", "-1", "0", "", "131", "",
                "", "", "", "", "", "", "", "", "1", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "").toBlocking().first().getData().getOrderId();
        assertNotNull(orderId);
        MakeAppointmentDetailData detail = AppClient.getInstance().getOrderDetail(orderId, "0").toBlocking().first();
        assertEquals("0000", detail.getCode());
        assertEquals("001", detail.getData().getRoleType());
        // A newly saved order reads back with status 0.
        assertEquals("0", detail.getData().getOrderStatus());
        // Saving the same request a second time must create another order with a different id.
        assertNotEquals(orderId, AppClient.getInstance().saveSubscribeOrder(userId, "tester", "", "001", "004", "", "1",
                "150", "fever", "2026-12-20 09:00", "", "116.40", "39.90", "北京市朝阳区", "-1", "0", "", "131", "",
                "", "", "", "", "", "", "", "", "1", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "").toBlocking().first().getData().getOrderId());
    }
}
