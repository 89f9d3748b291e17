uniform mat4 ModelViewProjectionMatrix;
uniform vec4 Color;
attribute vec4 position;
attribute vec2 uv;
varying vec2 v_uv;
varying vec4 v_color;
void main() { v_uv = uv; v_color = Color; gl_Position = ModelViewProjectionMatrix * position; }
