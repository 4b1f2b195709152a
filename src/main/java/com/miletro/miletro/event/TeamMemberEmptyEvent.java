package com.miletro.miletro.event;

/**
 * 团队成员全部为空，团队成员页显示空视图
 */
public class TeamMemberEmptyEvent {
}
