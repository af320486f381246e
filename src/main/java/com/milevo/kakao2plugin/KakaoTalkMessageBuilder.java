/*
 * Collects the key and value arguments of a KakaoTalk message template through chained addParam
 * calls.
 */
package com.milevo.kakao2plugin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gathers the template arguments of a message, in the order they are added.
 */
public class KakaoTalkMessageBuilder {
	/**
	 * Adding a key a second time replaces its value but keeps the key's first place in the order.
	 */
	private final Map<String, String> m_mapParam = new LinkedHashMap<>();
	
	public KakaoTalkMessageBuilder addParam(String strKey, String strValue)
	{
		m_mapParam.put(strKey, strValue);
		return this;
	}
	
	public Map<String, String> build()
	{
		// Returns the live map rather than a copy, so later addParam calls still change what the
		// caller holds.
		return m_mapParam;
	}
}
