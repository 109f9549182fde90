package com.meizu.overscroll;

/***************
 * Type for over scroll effect decoration.
 * {@link VerticalOverScrollBounceEffectDecorator} for an example.
 **************/
public interface IOverScrollDecor {
}
