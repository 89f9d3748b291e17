precision mediump float;
uniform sampler2D Texture0;
varying vec2 v_uv;
varying vec4 v_color;
void main() { gl_FragColor = v_color * texture2D(Texture0, v_uv); }
