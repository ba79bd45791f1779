package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 评论
 */
public class CommentsEntity extends BaseEntity {
}
