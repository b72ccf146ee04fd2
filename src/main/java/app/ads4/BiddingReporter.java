package app.ads4;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;

import app.ads8.AdExtInfo;
import app.strings.StringDecoder;

/**
 * 竞价结果上报封装
 *
 * 根据广告位扩展信息创建委托对象，上报竞价结果（只上报一次），
 * 并把竞价扩展信息中的值交给委托对象。
 */
public class BiddingReporter {
	
	/**
	 * 上报状态
	 * 标记是否已经上报过，防止重复上报
	 */
	private boolean reported;
	
	/**
	 * 竞价上报委托对象
	 * 实际执行上报操作的对象
	 */
	private final AdExtInfo delegate;

	/**
	 * 构造函数
	 * 
	 * 使用广告位信息初始化竞价上报器
	 * 
	 * @param adSlot 广告位信息
	 */
	public BiddingReporter(AdSlot adSlot) {
		// 从广告位扩展信息中获取委托对象
		this.delegate = adSlot != null ? AdExtInfo.getReporter(adSlot.getExt()) : null;
	}

	/**
	 * 上报竞价结果
	 * 
	 * 胜出时发送胜出通知，否则把竞价对象交给委托对象
	 * 
	 * @param msg 竞价信息对象
	 * @param winning 是否胜出
	 */
	public void reportWin(IBidding msg, boolean winning) {
		// 竞价信息对象和上报委托对象都不能为空
		if (msg != null && delegate != null) {
			// 检查是否已经上报过
			if (reported) {
				return;
			}
			// 标记为已上报
			reported = true;

			// 准备上报参数
			Map<String, Object> p = new HashMap<>();
			if (winning) {
				// 胜出上报
				int winBidPrice = (int) delegate.getWinEcpm();
				int secondBidPrice = (int) delegate.getSecondEcpm();
				
				// 设置上报参数
				String winPriceKey = StringDecoder.decode(new byte[]{},
						new byte[]{});
				String secondPriceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
				p.put(winPriceKey, winBidPrice);
				p.put(secondPriceKey, secondBidPrice);
				
				// 执行胜出上报
				msg.sendWinNotification(p);
			} else {
				// 将竞价对象交给委托对象处理
				delegate.setBidding(msg);
			}
		}
	}

	/**
	 * 上报扩展信息
	 * 
	 * 从竞价扩展信息中读取值并设置到上报委托中，读取失败时设置 null
	 * 
	 * @param msg 竞价信息对象
	 */
	public void reportExtraInfo(LADI msg) {
		String extraValue = null;
		try {
			// 从扩展信息中读取值
			String extraInfoKey = StringDecoder.decode(new byte[]{},
					new byte[]{});
			Object obj = msg.getExtraInfo().get(extraInfoKey);
			if (obj != null) {
				extraValue = obj.toString();
			}
		} catch (Throwable ignored) {
			// noop
		}
		// 设置到上报委托中
		if (delegate != null) {
			delegate.setExtraInfo(extraValue);
		}
	}
}
