package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * 代理商审核操作的结果. AgentAuditDetailContract only passes it to showAuditResult, and no caller
 * reads a field.
 */
public class AgentAuditResult implements Serializable {
}
