/*
 * Checks the goods chooser for delivery orders of agent 13800000002. Quantities are kept within
 * stock, and the cart totals and clears. An order with a receiver and freight lowers the server
 * stock by its quantity. A spec is chosen only among the combinations the agent holds, and the
 * order is refused when it exceeds that spec's stock.
 */
package com.miletro.miletro.ui.deliverGoods.activity;

import android.support.v7.widget.RecyclerView;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h2000dp")
public class DeliverChooseGoodsActivityTest extends AppTesting {

    private void chooseGoodsScreen() {
        logIn("13800000002", "123456").tap("ll_home_deliver");
        assertEquals("DeliverChooseGoodsActivity", screenName());
    }

    /** Taps a view of one row of a list. */
    private void tapInRow(String list, int row, int id) {
        RecyclerView rv = (RecyclerView) driver.find(list);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        driver.settle();
    }

    @Test
    public void quantitiesStayWithinTheStockAndTheCartClears() {
        chooseGoodsScreen();
        tapInRow("rl_goods", 1, R.id.tv_goods_num);
        // 16 is refused with the over-maximum toast; 3 is then accepted for row 1.
        driver.type("et_input_num", "16").tap("btn_dialog_confirm");
        assertEquals(string(R.string.surpass_max), driver.lastToast());
        driver.type("et_input_num", "3").tap("btn_dialog_confirm");
        tapInRow("rl_goods", 0, R.id.iv_add);
        // 3 pieces of row 1 plus one added on row 0 give the sum 4.
        assertEquals(String.format(string(R.string.goods_sum), "4"), driver.text("tvGoodsSum"));

        driver.tap("ll_bottom_area");
        String cart = driver.screen();
        // The screen text puts each cart row's count after its view id, which is how the counts 3
        // and 1 are matched.
        assertTrue(cart, cart.contains("tv_car_goods_num \"3\"") && cart.contains("tv_car_goods_num \"1\""));
        driver.tap("tv_car_clear").tap("btn_dialog_confirm");
        assertEquals(String.format(string(R.string.goods_sum), "0"), driver.text("tvGoodsSum"));
        assertFalse(driver.screen().contains("tv_goods_num \"3\""));
    }

    @Test
    public void deliveryDataWithFreightPlacesTheOrderOutOfTheStock() {
        chooseGoodsScreen();
        // Stock of goods 1 held by 1002 is read first. Two adds put 2 pieces in the order, so the
        // stock drops by 2 once it is placed.
        int before = server.state().stock(1002, 1).num;
        tapInRow("rl_goods", 0, R.id.iv_add);
        tapInRow("rl_goods", 0, R.id.iv_add);
        driver.tap("btn_confirm");
        assertEquals("DeliverDataActivity", screenName());
        // An empty receiver name makes the delivery data incomplete.
        driver.type("et_name", "").tap("btn_submit");
        assertEquals(string(R.string.deliver_data_incomplete), driver.lastToast());
        // The freight choice is tapped by its shown text, and the order keeps its freight as
        // "10.00".
        driver.type("et_name", "刘洋").tap("tv_freight").tap("普通快递  10.00");
        driver.tap("btn_submit");
        assertEquals("OrderConfirmSuccessActivity", screenName());
        ServerState.Order order = server.state().orders.get(server.state().orders.size() - 1);
        assertEquals("刘洋", order.name);
        assertEquals("10.00", order.freight);
        assertEquals(before - 2, server.state().stock(1002, 1).num);

        driver.tap("btnCheckOrder");
        assertEquals("OrderDetailActivity", screenName());
        assertEquals(order.uuid, driver.text("tv_order_uuid"));

        // back leaves no chooser or data screen of the placed order: Home is below
        driver.back();
        assertEquals("HomeActivity", screenName());
    }

    @Test
    public void aSpecIsPickedAmongTheHeldCombinationsAndOrderedWithinItsStock() {
        chooseGoodsScreen();
        tapInRow("rl_goods", 3, R.id.rl_spec_area);
        // 李娜 holds 巧克力 in 450g only: 900g can't be picked
        driver.tap("巧克力").tap("900g").type("ed_goods_num", "4").tap("tv_spec_confirm");
        assertEquals(string(R.string.select_specifications), driver.lastToast());
        driver.tap("450g").tap("tv_spec_confirm").tap("btn_confirm");
        driver.type("et_name", "刘洋").tap("tv_freight").tap("普通快递  10.00").tap("btn_submit");
        // The 4 pieces of the 450g combination are refused at submit, with a message naming the
        // goods and the spec.
        assertEquals("米乐拓乳清蛋白粉 巧克力/450g 库存不足", driver.lastToast());

        // Back on the chooser, the cart minus leaves 3 pieces, and the same data then places the
        // order.
        driver.back().tap("ll_bottom_area").tap("iv_car_minus").back().tap("btn_confirm");
        driver.type("et_name", "刘洋").tap("tv_freight").tap("普通快递  10.00").tap("btn_submit");
        assertEquals("OrderConfirmSuccessActivity", screenName());
        ServerState.Stock stock = server.state().stock(1002, 4);
        assertEquals(10, stock.num);
        // The count under key "12,21" reaches 0 after the order, while the goods' total stands at
        // 10.
        assertEquals(0, (int) stock.specs.get("12,21"));
        driver.back().tap("ll_home_my_order");
        assertEquals("巧克力/450g", driver.text("tv_goods_spec"));
        // The order list shows the ordered spec and the count x3.
        assertEquals("x3", driver.text("tv_goods_count"));
    }
}
